/*
 * Rebuilds a RequisitionHeaderFields entity. On each call it builds a new metadata configuration
 * and ObjectReader, reads the single string from the parcel, names a builder after it and binds
 * that builder to the headerFieldsSet entity set and headerFields table.
 * EntityParcelReader.readEntity then returns the entity, cast to the expected type.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import reader.ObjectReader
import odata.model.ServiceModel

/** Rebuilds a RequisitionHeaderFields entity from the JSON string its writeToParcel stores. */
class RequisitionHeaderFieldsCreator: Parcelable.Creator<RequisitionHeaderFields> {
    override fun createFromParcel(parcel: Parcel): RequisitionHeaderFields? {
        val engine = ServiceRegistry.engine
        val metadataConfig = MetadataUtils.createConfig(engine, "metadata")
        metadataConfig.value = ServiceModel()
        // setMetadata works on the config holding a new empty ServiceModel, and the returned
        // config records it as source before the reader is built.
        val updatedConfig = MetadataUtils.setMetadata(metadataConfig, engine)
        updatedConfig.source = metadataConfig
        val reader = ObjectReader(updatedConfig)

        // The only read, matching the single writeString; a null written string yields null here.
        val varName = parcel.readString()
        val metadata = MetadataUtils.createBuilder(varName)
        metadata.name = varName
        metadata.required = true
        metadata.assignEntitySet(EntitySets.headerFieldsSet)
        metadata.table = EntityTables.headerFields
        // Null stays null, and a result of another class throws ClassCastException.
        return (com.google.android.filament.utils.EntityParcelReader.readEntity(reader, metadata, null, null) as RequisitionHeaderFields?)
    }

    override fun newArray(size: Int): Array<RequisitionHeaderFields?> {
        // Returns a null-filled array of the requested size.
        return arrayOfNulls(size)
    }
}
