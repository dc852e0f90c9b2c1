/*
 * Rebuilds a Quantity by creating a fresh metadata configuration and ObjectReader on each call. It
 * then binds a builder, named after the one string read from the parcel, to the quantitySet entity
 * set and quantity table, and hands both to EntityParcelReader.readEntity.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import reader.ObjectReader
import odata.model.ServiceModel

/** Rebuilds a Quantity entity from the JSON string its writeToParcel stores. */
class QuantityCreator: Parcelable.Creator<Quantity> {
    override fun createFromParcel(parcel: Parcel): Quantity? {
        val engine = ServiceRegistry.engine
        val metadataConfig = MetadataUtils.createConfig(engine, "metadata")
        metadataConfig.value = ServiceModel()
        // The config with a new empty ServiceModel goes through setMetadata, and the returned
        // config keeps it as source; only then is the reader built.
        val updatedConfig = MetadataUtils.setMetadata(metadataConfig, engine)
        updatedConfig.source = metadataConfig
        val reader = ObjectReader(updatedConfig)

        // Matches the single writeString in Quantity.writeToParcel; a null string comes back as
        // null.
        val varName = parcel.readString()
        val metadata = MetadataUtils.createBuilder(varName)
        metadata.name = varName
        metadata.required = true
        metadata.assignEntitySet(EntitySets.quantitySet)
        metadata.table = EntityTables.quantity
        // Null passes through; an entity of another class throws ClassCastException.
        return (com.google.android.filament.utils.EntityParcelReader.readEntity(reader, metadata, null, null) as Quantity?)
    }

    /**
     * Null-filled array of the requested size; size 0 gives an empty array.
     */
    override fun newArray(size: Int): Array<Quantity?> {
        return arrayOfNulls(size)
    }
}
