package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

/**
 * Creator for CatalogItem2, bound to mandatoryItemSet and the mandatoryItem table.
 */
class MetadataValueCreator : Parcelable.Creator<CatalogItem2> {

    override fun createFromParcel(source: Parcel): CatalogItem2 {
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
        element.setEntitySet(EntitySets.mandatoryItemSet)
        element.table = EntityTables.mandatoryItem
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as CatalogItem2
    }

    override fun newArray(size: Int): Array<out CatalogItem2?> = arrayOfNulls(size)
}
