/*
 * Unparcels a DescriptionPriceField from the single JSON string its writeToParcel wrote. Each call
 * builds a metadata config holding a new ServiceModel and a holder from ServiceRegistry.engine. It
 * then reads the entity through EntityParcelReader with a query bound to descriptionPriceSet and
 * the descriptionPrice table.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.core.ObjectReader
import com.google.android.filament.utils.EntityParcelReader
import odata.model.ServiceModel

class DescriptionPriceFieldCreator : Parcelable.Creator<DescriptionPriceField> {
    override fun createFromParcel(parcel: Parcel): DescriptionPriceField? {
        val inputStream = ServiceRegistry.engine
        val metadata = MetadataUtils.createConfig(inputStream, "metadata");
        metadata.value = ServiceModel()
        val holder = MetadataUtils.setMetadata(metadata, inputStream)
        holder.provider = metadata
        val reader = ObjectReader(holder)
        val type = parcel.readString()
        val query = MetadataUtils.createBuilder(type)
        query.name = type
        query.enabled = true
        // The entity set and the table both name descriptionPrice, so the reader resolves the
        // entity against one consistent schema.
        query.entitySet = EntitySets.descriptionPriceSet
        query.entityTable = EntityTables.descriptionPrice
        // The cast to DescriptionPriceField? lets null through, but it throws ClassCastException
        // if readEntity returns an entity of another class.
        return EntityParcelReader.readEntity(reader, query, null, null) as DescriptionPriceField?
    }

    override fun newArray(size: Int): Array<DescriptionPriceField?> {
        return arrayOfNulls(size)
    }
}
