package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "unused")
public class UnitPriceCreator2 : Parcelable.Creator<ShippingFieldSet> {
    override fun createFromParcel(parcel: Parcel): ShippingFieldSet {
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
        element.setEntitySet(EntitySets.shippingFieldsSet)
        element.table = EntityTables.shippingFields
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as ShippingFieldSet
    }

    override fun newArray(size: Int): Array<ShippingFieldSet?> {
        return kotlin.arrayOfNulls<ShippingFieldSet>(size)
    }
}
