/*
 * Rebuilds a CostCenter from the JSON string its writeToParcel produced. It builds a fresh reader
 * from ServiceRegistry.engine, aims a builder at the cost-center entity set and type, and parses
 * with EntityParcelReader.readEntity.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel
import reader.ObjectReader

class CostCenterCreator: Parcelable.Creator<CostCenter> {
    override fun createFromParcel(parcel: Parcel): CostCenter {
        // The setup is built again for each parcel, and nothing is shared between calls.
        val model = ServiceRegistry.engine
        val config = createConfig(model, "metadata")
        config.conversionProvider = ServiceModel()
        val provider = setMetadata(config, model)
        provider.provider = config
        val objectReader = ObjectReader(provider)
        // Consumes the single string the writer wrote, at the parcel's current position.
        val input = parcel.readString()
        val builder = createBuilder(input)
        builder.name = input
        builder.hasStream = true
        builder.setEntitySet(entitySets.costCenterSet)
        builder.entityType = entityTables.costCenter
        val adapter = com.google.android.filament.utils.EntityParcelReader.readEntity(objectReader, builder, null, null)
        // The as cast throws if the parsed entity is not a CostCenter.
        return adapter as CostCenter
    }
    /**
     * Required array factory, and every element starts as null.
     */
    override fun newArray(size: Int) = arrayOfNulls<CostCenter>(size)
}
