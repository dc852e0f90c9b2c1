package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/** Rebuilds a CategorySubNode entity from the JSON string its writeToParcel stores. */
class CategorySubNodeCreator: Parcelable.Creator<CategorySubNode> {
    /**
     * Reads back the one string that CategorySubNode.writeToParcel writes. Reads and writes must
     * match in count and order.
     */
    override fun createFromParcel(parcel: Parcel): CategorySubNode? {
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
        element.setEntitySet(EntitySets.categorySubNodeSet)
        element.table = EntityTables.categorySubNode
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as CategorySubNode?
    }

    override fun newArray(size: Int): Array<CategorySubNode?> {
        return arrayOfNulls(size)
    }
}
