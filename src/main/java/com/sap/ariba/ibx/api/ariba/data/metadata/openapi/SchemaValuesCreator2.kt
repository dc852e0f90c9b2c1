/*
 * Rebuilds a SchemaValues2 from its parcelled JSON string. It builds a fresh reader from
 * ServiceRegistry.engine, points a builder at the requisition value entity set and type, and
 * parses with EntityParcelReader.readEntity.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel
import reader.ObjectReader

class SchemaValuesCreator2: Parcelable.Creator<SchemaValues2> {
    override fun createFromParcel(parcel: Parcel): SchemaValues2 {
        // The configuration, provider and reader are recreated on every call.
        val model = ServiceRegistry.engine
        val config = createConfig(model, "metadata")
        config.conversionProvider = ServiceModel()
        val provider = setMetadata(config, model)
        provider.provider = config
        val objectReader = ObjectReader(provider)
        // Reads the single string written by SchemaValues2.writeToParcel, which must be next in
        // the parcel.
        val input = parcel.readString()
        val builder = createBuilder(input)
        builder.name = input
        builder.hasStream = true
        builder.setEntitySet(entitySets.requisitionValueSet)
        builder.entityType = entityTables.requisitionValue
        val adapter = com.google.android.filament.utils.EntityParcelReader.readEntity(objectReader, builder, null, null)
        // The as cast throws if readEntity returns anything other than SchemaValues2.
        return adapter as SchemaValues2
    }
    /**
     * Returns a null-filled array, as Parcelable.Creator requires.
     */
    override fun newArray(size: Int) = arrayOfNulls<SchemaValues2>(size)
}
