package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

class KitItemCreator: Parcelable.Creator<KitItem> {
    /**
     * Reads the string written by KitItem.writeToParcel against kitItemSet and the kitItem type.
     * The cast throws ClassCastException when the result is not a KitItem.
     */
    override fun createFromParcel(parcel: Parcel): KitItem {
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
        element.setEntitySet(EntitySets.kitItemSet)
        element.table = EntityTables.kitItem
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as KitItem
    }
    override fun newArray(size: Int) = arrayOfNulls<KitItem>(size)
}
