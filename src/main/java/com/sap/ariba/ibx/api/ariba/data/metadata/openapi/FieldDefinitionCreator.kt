package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/**
 * Creator for FieldDefinition2, which uses the schemaField set and type whatever type the original
 * object carried.
 */
class FieldDefinitionCreator : Parcelable.Creator<FieldDefinition2> {
    override fun createFromParcel(parcel: Parcel): FieldDefinition2? {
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
        element.setEntitySet(EntitySets.schemaFieldSet)
        element.table = EntityTables.schemaField
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as FieldDefinition2?
    }

    override fun newArray(size: Int): Array<FieldDefinition2?> {
        return arrayOfNulls(size)
    }
}
