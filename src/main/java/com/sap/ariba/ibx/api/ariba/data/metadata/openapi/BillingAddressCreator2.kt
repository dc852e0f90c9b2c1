package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/**
 * Creates AccountingDetailField from customFieldSet and the customField type. The cast throws
 * ClassCastException when the reader returns another class.
 */
class BillingAddressCreator2: Parcelable.Creator<AccountingDetailField> {
    override fun createFromParcel(parcel: Parcel): AccountingDetailField {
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
        element.setEntitySet(EntitySets.customFieldSet)
        element.table = EntityTables.customField
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as AccountingDetailField
    }
    override fun newArray(size: Int) = arrayOfNulls<AccountingDetailField>(size)
}
