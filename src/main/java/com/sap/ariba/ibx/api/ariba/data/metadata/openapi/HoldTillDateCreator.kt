package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/** Rebuilds a HoldTillDate entity from the JSON string its writeToParcel stores. */
class HoldTillDateCreator: Parcelable.Creator<HoldTillDate> {
    /**
     * Reads back the one string that HoldTillDate.writeToParcel writes. Any added value must be
     * read here in the same order.
     */
    override fun createFromParcel(parcel: Parcel): HoldTillDate? {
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
        element.setEntitySet(EntitySets.holdTillDateSet)
        element.table = EntityTables.holdTillDate
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as HoldTillDate?
    }

    override fun newArray(size: Int): Array<HoldTillDate?> {
        return arrayOfNulls(size)
    }
}
