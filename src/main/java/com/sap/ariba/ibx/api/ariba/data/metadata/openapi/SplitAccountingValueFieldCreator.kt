package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

class SplitAccountingValueFieldCreator : Parcelable.Creator<SplitAccountingValueField> {
    /**
     * Each call creates a new ServiceModel-backed metadata config, then resolves the parcel string
     * against the splitAccountingValue set and table.
     */
    override fun createFromParcel(parcel: Parcel): SplitAccountingValueField? {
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
        element.setEntitySet(EntitySets.splitAccountingValueSet)
        element.table = EntityTables.splitAccountingValue
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as SplitAccountingValueField?
    }

    override fun newArray(size: Int): Array<SplitAccountingValueField?> {
        return arrayOfNulls(size)
    }
}
