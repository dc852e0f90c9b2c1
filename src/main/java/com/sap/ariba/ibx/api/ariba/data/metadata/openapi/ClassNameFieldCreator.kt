/*
 * Rebuilds a ClassNameField from a Parcel. It reads the single JSON string that
 * ClassNameField.writeToParcel wrote and sets up a metadata holder around a new ServiceModel. It
 * then asks EntityParcelReader to read an entity bound to the nonCatalogRequisitionValue set and
 * table.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.core.ObjectReader
import com.google.android.filament.utils.EntityParcelReader
import odata.model.ServiceModel

class ClassNameFieldCreator : Parcelable.Creator<ClassNameField> {
    override fun createFromParcel(parcel: Parcel): ClassNameField? {
        val inputStream = ServiceRegistry.engine
        // ServiceRegistry.engine is passed to both createConfig and setMetadata, so the config and
        // the holder are built from the same source.
        val metadata = MetadataUtils.createConfig(inputStream, "metadata");
        metadata.value = ServiceModel()
        val holder = MetadataUtils.setMetadata(metadata, inputStream)
        holder.provider = metadata
        val reader = ObjectReader(holder)
        val type = parcel.readString()
        val query = MetadataUtils.createBuilder(type)
        query.name = type
        query.enabled = true
        query.entitySet = EntitySets.nonCatalogRequisitionValueSet
        query.entityTable = EntityTables.nonCatalogRequisitionValue
        // The nullable cast gives null when readEntity returns null, but it throws
        // ClassCastException for any other non-null entity class.
        return EntityParcelReader.readEntity(reader, query, null, null) as ClassNameField?
    }

    override fun newArray(size: Int): Array<ClassNameField?> {
        return arrayOfNulls(size)
    }
}
