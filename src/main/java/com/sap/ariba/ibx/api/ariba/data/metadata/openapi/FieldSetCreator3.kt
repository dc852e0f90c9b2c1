package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

/**
 * Reads back a FieldSet3. Its keys and table are the lineItemSchema ones that FieldSet3 registers
 * TitleField, FieldNameSet and KeySet on.
 */
class FieldSetCreator3 : Parcelable.Creator<FieldSet3> {

    override fun createFromParcel(source: Parcel): FieldSet3 {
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
        element.setEntitySet(EntitySets.lineItemSchemaSet)
        element.table = EntityTables.lineItemSchema
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as FieldSet3
    }

    override fun newArray(size: Int): Array<out FieldSet3?> = arrayOfNulls(size)
}
