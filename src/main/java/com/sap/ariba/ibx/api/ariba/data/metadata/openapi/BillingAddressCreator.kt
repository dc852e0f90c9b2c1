package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader
import odata.model.ServiceModel

/**
 * Rebuilds a BillingAddress from the single string its writeToParcel wrote.
 */
public class BillingAddressCreator : Parcelable.Creator<BillingAddress> {
    // Rebuilds the entity from the JSON string written by writeToParcel
    override fun createFromParcel(parcel: Parcel): BillingAddress? {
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
        element.setEntitySet(EntitySets.billingAddressSet)
        element.table = EntityTables.billingAddress
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as BillingAddress?
    }

    public override fun newArray(size: Int): Array<BillingAddress?> {
        return arrayOfNulls<BillingAddress>(size)
    }
}
