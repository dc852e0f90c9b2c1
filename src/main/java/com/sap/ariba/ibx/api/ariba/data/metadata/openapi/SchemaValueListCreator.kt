package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

/**
 * Reads back a SchemaValueList using the lineItemValue set and table, the same table
 * SchemaValueList registers UniqueName, RowNumber and SchemaValuesSet on.
 */
class SchemaValueListCreator : Parcelable.Creator<SchemaValueList> {

    override fun createFromParcel(source: Parcel): SchemaValueList {
        val model = ServiceRegistry.engine
        val config = MetadataUtils.createConfig(model, "metadata")
        config.value = ServiceModel()
        val provider = MetadataUtils.setMetadata(config, model)
        provider.provider = config
        val reader = ObjectReader(provider)
        val text = source.readString()
        val element = MetadataUtils.createBuilder(text)
        element.name = text
        element.required = true
        element.setEntitySet(EntitySets.lineItemValueSet)
        element.table = EntityTables.lineItemValue
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as SchemaValueList
    }

    /**
     * Per the creator contract, returns an array of nulls that the framework fills.
     */
    override fun newArray(size: Int): Array<out SchemaValueList?> = arrayOfNulls(size)
}
