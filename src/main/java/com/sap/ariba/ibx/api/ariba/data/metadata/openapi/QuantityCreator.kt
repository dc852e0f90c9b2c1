package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/** Rebuilds a Quantity entity from the JSON string its writeToParcel stores. */
class QuantityCreator: Parcelable.Creator<Quantity> {
    /**
     * Reads back the one string that Quantity.writeToParcel writes. One readString here matches
     * one writeString there.
     */
    override fun createFromParcel(parcel: Parcel): Quantity? {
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
        element.setEntitySet(EntitySets.quantitySet)
        element.table = EntityTables.quantity
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as Quantity?
    }

    override fun newArray(size: Int): Array<Quantity?> {
        return arrayOfNulls(size)
    }
}
