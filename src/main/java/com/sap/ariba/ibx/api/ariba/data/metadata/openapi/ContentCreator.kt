package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/**
 * Despite its name, this creator produces AdHocAddress2, bound to the adHocAddress2 set and type.
 */
class ContentCreator : Parcelable.Creator<AdHocAddress2> {
    override fun createFromParcel(parcel: Parcel): AdHocAddress2? {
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
        element.setEntitySet(EntitySets.adHocAddressValueSet)
        element.table = EntityTables.adHocAddressValue
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as AdHocAddress2?
    }

    override fun newArray(size: Int): Array<AdHocAddress2?> {
        return arrayOfNulls(size)
    }
}
