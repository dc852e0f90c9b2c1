/*
 * Rebuilds a HoldTillDate by creating a fresh metadata configuration and ObjectReader on each call
 * and reading the one string from the parcel. It binds a builder named after that string to the
 * holdTillDateSet entity set and the holdTillDate table, then lets EntityParcelReader.readEntity
 * build the entity.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import reader.ObjectReader
import odata.model.ServiceModel

/** Rebuilds a HoldTillDate entity from the JSON string its writeToParcel stores. */
class HoldTillDateCreator: Parcelable.Creator<HoldTillDate> {
    override fun createFromParcel(parcel: Parcel): HoldTillDate? {
        val engine = ServiceRegistry.engine
        val metadataConfig = MetadataUtils.createConfig(engine, "metadata")
        metadataConfig.value = ServiceModel()
        // setMetadata receives the config that holds a new empty ServiceModel, and the result
        // keeps that config as its source before the reader is made.
        val updatedConfig = MetadataUtils.setMetadata(metadataConfig, engine)
        updatedConfig.source = metadataConfig
        val reader = ObjectReader(updatedConfig)

        // This is the only read, matching the single writeString in HoldTillDate; a null written
        // string comes back as null.
        val varName = parcel.readString()
        val metadata = MetadataUtils.createBuilder(varName)
        metadata.name = varName
        metadata.required = true
        metadata.assignEntitySet(EntitySets.holdTillDateSet)
        metadata.table = EntityTables.holdTillDate
        // The nullable cast passes a null through but throws ClassCastException for an entity of
        // another class.
        return (com.google.android.filament.utils.EntityParcelReader.readEntity(reader, metadata, null, null) as HoldTillDate?)
    }

    override fun newArray(size: Int): Array<HoldTillDate?> {
        // Fills the array with nulls of the requested size; a negative size throws
        // NegativeArraySizeException.
        return arrayOfNulls(size)
    }
}
