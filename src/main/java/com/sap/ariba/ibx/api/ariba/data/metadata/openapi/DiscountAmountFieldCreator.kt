package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

class DiscountAmountFieldCreator : Parcelable.Creator<DiscountAmountField> {
    /**
     * Reads one string and resolves it against the discountAmount set and table. The metadata
     * setup is rebuilt on each call.
     */
    override fun createFromParcel(parcel: Parcel): DiscountAmountField? {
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
        element.setEntitySet(EntitySets.discountAmountSet)
        element.table = EntityTables.discountAmount
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as DiscountAmountField?
    }

    override fun newArray(size: Int): Array<DiscountAmountField?> {
        return arrayOfNulls(size)
    }
}
