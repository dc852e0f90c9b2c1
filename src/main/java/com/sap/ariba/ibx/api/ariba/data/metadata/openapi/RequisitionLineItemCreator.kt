package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/**
 * Rebuilds a RequisitionLineItem from the one string that RequisitionLineItem.writeToParcel
 * writes, so the two sides must read and write the same single value.
 */
class RequisitionLineItemCreator : Parcelable.Creator<RequisitionLineItem> {
    override fun createFromParcel(parcel: Parcel): RequisitionLineItem? {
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
        element.setEntitySet(EntitySets.lineItemSet)
        element.table = EntityTables.lineItem
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as RequisitionLineItem?
    }

    override fun newArray(size: Int): Array<RequisitionLineItem?> {
        return arrayOfNulls(size)
    }
}
