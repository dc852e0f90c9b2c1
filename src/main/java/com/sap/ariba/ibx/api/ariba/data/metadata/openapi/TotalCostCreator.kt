/*
 * Reads back what TotalCost.writeToParcel wrote. Each call builds its own metadata configuration
 * and ObjectReader, then binds a builder, named after the one string read from the parcel, to the
 * totalCostSet entity set and totalCost table. EntityParcelReader.readEntity builds the entity
 * from reader and builder.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import reader.ObjectReader
import odata.model.ServiceModel

/** Rebuilds a TotalCost entity from the JSON string its writeToParcel stores. */
class TotalCostCreator: Parcelable.Creator<TotalCost> {
    override fun createFromParcel(parcel: Parcel): TotalCost? {
        val engine = ServiceRegistry.engine
        val metadataConfig = MetadataUtils.createConfig(engine, "metadata")
        metadataConfig.value = ServiceModel()
        // A new empty ServiceModel goes into the config before setMetadata, and the result keeps
        // that config as its source.
        val updatedConfig = MetadataUtils.setMetadata(metadataConfig, engine)
        updatedConfig.source = metadataConfig
        val reader = ObjectReader(updatedConfig)

        // The single read; null comes back if null was written.
        val varName = parcel.readString()
        val metadata = MetadataUtils.createBuilder(varName)
        metadata.name = varName
        metadata.required = true
        metadata.assignEntitySet(EntitySets.totalCostSet)
        metadata.table = EntityTables.totalCost
        // A null result is returned as null; a result of another class throws ClassCastException.
        return (com.google.android.filament.utils.EntityParcelReader.readEntity(reader, metadata, null, null) as TotalCost?)
    }

    override fun newArray(size: Int): Array<TotalCost?> {
        // Null-filled array of the requested length.
        return arrayOfNulls(size)
    }
}
