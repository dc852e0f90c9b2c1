package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

class ProductCreator : Parcelable.Creator<FieldDefinition> {
    /**
     * Rebuilds a FieldDefinition from the parcelled JSON string, reading it against the standard
     * field set and table. Each call uses a fresh config and reader.
     */
    override fun createFromParcel(parcel: Parcel): FieldDefinition? {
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
        element.setEntitySet(EntitySets.standardFieldSet)
        element.table = EntityTables.standardField
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as FieldDefinition?
    }

    override fun newArray(size: Int): Array<FieldDefinition?> {
        return arrayOfNulls(size)
    }
}
