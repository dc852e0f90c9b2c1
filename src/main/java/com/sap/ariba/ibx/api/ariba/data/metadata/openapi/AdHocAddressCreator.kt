package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/**
 * Rebuilds an AdHocAddress from the one string its writeToParcel emits, using the adHocAddress set
 * and type.
 */
class AdHocAddressCreator : Parcelable.Creator<AdHocAddress> {
    override fun createFromParcel(parcel: Parcel): AdHocAddress? {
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
        element.setEntitySet(EntitySets.adHocAddressSet)
        element.table = EntityTables.adHocAddress
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as AdHocAddress?
    }

    override fun newArray(size: Int): Array<AdHocAddress?> {
        return arrayOfNulls(size)
    }
}
