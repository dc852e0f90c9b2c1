package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

class PackagingCreator : Parcelable.Creator<Packaging> {
    /**
     * Rebuilds a Packaging from the JSON string written by writeToParcel. Each call builds its own
     * config, ServiceModel and reader.
     */
    override fun createFromParcel(parcel: Parcel): Packaging? {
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
        element.setEntitySet(EntitySets.packagingSet)
        element.table = EntityTables.packaging
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as Packaging?
    }

    /**
     * Returns an array of the requested size, with every slot null.
     */
    override fun newArray(size: Int): Array<Packaging?> {
        return arrayOfNulls(size)
    }
}
