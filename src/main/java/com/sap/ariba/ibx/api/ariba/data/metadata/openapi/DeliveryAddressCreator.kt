package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "unused")
public class DeliveryAddressCreator : Parcelable.Creator<DeliveryAddress> {
    /**
     * Builds a new configuration and KnownEntityCache per parcel. The ServiceModel is assigned
     * before setMetadata receives the configuration.
     */
    override fun createFromParcel(parcel: Parcel): DeliveryAddress {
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
        element.setEntitySet(EntitySets.deliveryAddressSet)
        element.table = EntityTables.deliveryAddress
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as DeliveryAddress
    }

    override fun newArray(size: Int): Array<DeliveryAddress?> {
        return kotlin.arrayOfNulls<DeliveryAddress>(size)
    }
}
