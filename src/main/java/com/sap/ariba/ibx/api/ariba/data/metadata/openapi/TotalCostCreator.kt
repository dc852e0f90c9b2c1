package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/** Rebuilds a TotalCost entity from the JSON string its writeToParcel stores. */
class TotalCostCreator: Parcelable.Creator<TotalCost> {
    /**
     * Reads back the one string that TotalCost.writeToParcel writes. The single readString must
     * match that single writeString.
     */
    override fun createFromParcel(parcel: Parcel): TotalCost? {
        val model = ServiceRegistry.engine
        val config = MetadataUtils.createConfig(model, "metadata")
        config.value = ServiceModel()
        val provider = MetadataUtils.setMetadata(config, model)
        provider.provider = config
        val reader = ObjectReader(provider)
        val text = parcel.readString()
        val element = MetadataUtils.createBuilder(text)
        element.name = text
        element.required = true
        element.setEntitySet(EntitySets.totalCostSet)
        element.table = EntityTables.totalCost
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as TotalCost?
    }

    override fun newArray(size: Int): Array<TotalCost?> {
        return arrayOfNulls(size)
    }
}
