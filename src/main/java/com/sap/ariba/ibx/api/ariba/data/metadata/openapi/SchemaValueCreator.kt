package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

/**
 * Counterpart of SchemaValue.writeToParcel, bound to the schemaValue table where Value and
 * SchemaValues are registered.
 */
class SchemaValueCreator : Parcelable.Creator<SchemaValue> {

    override fun createFromParcel(source: Parcel): SchemaValue {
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
        element.setEntitySet(EntitySets.schemaValueSet)
        element.table = EntityTables.schemaValue
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as SchemaValue
    }

    override fun newArray(size: Int): Array<out SchemaValue?> = arrayOfNulls(size)
}
