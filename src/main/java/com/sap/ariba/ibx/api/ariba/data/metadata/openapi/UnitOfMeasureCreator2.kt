/*
 * Rebuilds a UnitOfMeasure by creating a new metadata configuration and ObjectReader on each call.
 * It reads the one string from the parcel, binds a builder named after it to the unitOfMeasureSet
 * entity set and unitOfMeasure table, and lets EntityParcelReader.readEntity build the entity.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import reader.ObjectReader
import odata.model.ServiceModel

/** Rebuilds a UnitOfMeasure entity from the JSON string its writeToParcel stores. */
class UnitOfMeasureCreator2: Parcelable.Creator<UnitOfMeasure> {
    override fun createFromParcel(parcel: Parcel): UnitOfMeasure? {
        val engine = ServiceRegistry.engine
        val metadataConfig = MetadataUtils.createConfig(engine, "metadata")
        metadataConfig.value = ServiceModel()
        // The config holding a new empty ServiceModel is passed to setMetadata, and the returned
        // config keeps it as source before the reader is made.
        val updatedConfig = MetadataUtils.setMetadata(metadataConfig, engine)
        updatedConfig.source = metadataConfig
        val reader = ObjectReader(updatedConfig)

        // Matches the single writeString; a null string yields null.
        val varName = parcel.readString()
        val metadata = MetadataUtils.createBuilder(varName)
        metadata.name = varName
        metadata.required = true
        metadata.assignEntitySet(EntitySets.unitOfMeasureSet)
        metadata.table = EntityTables.unitOfMeasure
        // Null passes through, and a result of another class throws ClassCastException.
        return (com.google.android.filament.utils.EntityParcelReader.readEntity(reader, metadata, null, null) as UnitOfMeasure?)
    }

    override fun newArray(size: Int): Array<UnitOfMeasure?> {
        // Returns a null-filled array; a negative size throws NegativeArraySizeException.
        return arrayOfNulls(size)
    }
}
