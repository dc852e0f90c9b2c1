package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

class CustomFieldDefinitionCreator : Parcelable.Creator<CustomFieldDefinition> {
    /**
     * Rebuilds the metadata on every call, so decoding many parcels repeats this setup each time.
     */
    override fun createFromParcel(parcel: Parcel): CustomFieldDefinition? {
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
        element.setEntitySet(EntitySets.nonCatalogFieldSet)
        element.table = EntityTables.nonCatalogField
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as CustomFieldDefinition?
    }

    override fun newArray(size: Int): Array<CustomFieldDefinition?> {
        return arrayOfNulls(size)
    }
}
