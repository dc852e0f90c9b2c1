/*
 * Turns the JSON string from CustomFieldDefinition.writeToParcel back into an entity. It creates a
 * metadata config and holder from ServiceRegistry.engine with a fresh ServiceModel, then wraps
 * them in an ObjectReader. The query it passes to EntityParcelReader is tied to the
 * nonCatalogField set and table.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.core.ObjectReader
import com.google.android.filament.utils.EntityParcelReader
import odata.model.ServiceModel

class CustomFieldDefinitionCreator : Parcelable.Creator<CustomFieldDefinition> {
    override fun createFromParcel(parcel: Parcel): CustomFieldDefinition? {
        val inputStream = ServiceRegistry.engine
        val metadata = MetadataUtils.createConfig(inputStream, "metadata");
        metadata.value = ServiceModel()
        val holder = MetadataUtils.setMetadata(metadata, inputStream)
        holder.provider = metadata
        val reader = ObjectReader(holder)
        // The parcel's only string serves twice: it creates the query builder and it becomes the
        // query name.
        val type = parcel.readString()
        val query = MetadataUtils.createBuilder(type)
        query.name = type
        query.enabled = true
        query.entitySet = EntitySets.nonCatalogFieldSet
        query.entityTable = EntityTables.nonCatalogField
        return EntityParcelReader.readEntity(reader, query, null, null) as CustomFieldDefinition?
    }

    /**
     * Returns nulls of the requested length, which Parcelable.Creator uses for typed arrays.
     */
    override fun newArray(size: Int): Array<CustomFieldDefinition?> {
        return arrayOfNulls(size)
    }
}
