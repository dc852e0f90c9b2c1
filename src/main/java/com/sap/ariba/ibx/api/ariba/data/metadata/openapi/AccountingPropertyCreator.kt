package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

class AccountingPropertyCreator: Parcelable.Creator<AccountingProperty> {
    /**
     * Builds a new config, provider and reader on every call. The parcel string is both the
     * builder input and its name. The result is cast to AccountingProperty, which throws
     * ClassCastException if it is another type.
     */
    override fun createFromParcel(parcel: Parcel): AccountingProperty {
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
        element.setEntitySet(EntitySets.accountingPropertySet)
        element.table = EntityTables.accountingProperty
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as AccountingProperty
    }
    override fun newArray(size: Int) = arrayOfNulls<AccountingProperty>(size)
}
