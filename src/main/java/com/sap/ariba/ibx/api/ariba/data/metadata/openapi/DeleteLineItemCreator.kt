package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

/**
 * Rebuilds a DeleteLineItem from the single string its writeToParcel writes. The set and table
 * here must match the deleteLineItem table that DeleteLineItem registers its properties on.
 */
class DeleteLineItemCreator : Parcelable.Creator<DeleteLineItem> {
    
    override fun createFromParcel(source: Parcel): DeleteLineItem {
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
        element.setEntitySet(EntitySets.deleteLineItemSet)
        element.table = EntityTables.deleteLineItem
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as DeleteLineItem
    }

    override fun newArray(size: Int): Array<out DeleteLineItem?> = arrayOfNulls(size)
}
