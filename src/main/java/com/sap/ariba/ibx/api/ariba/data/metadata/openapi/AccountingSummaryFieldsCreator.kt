package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

class AccountingSummaryFieldsCreator: Parcelable.Creator<AccountingSummaryFields> {
    /**
     * Each call builds its own config, provider and reader, then reads the parcel string against
     * accountingSummaryFieldsSet and its type. A result of another class fails the cast.
     */
    override fun createFromParcel(parcel: Parcel): AccountingSummaryFields {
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
        element.setEntitySet(EntitySets.accountingSummaryFieldsSet)
        element.table = EntityTables.accountingSummaryFields
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as AccountingSummaryFields
    }
    override fun newArray(size: Int) = arrayOfNulls<AccountingSummaryFields>(size)
}
