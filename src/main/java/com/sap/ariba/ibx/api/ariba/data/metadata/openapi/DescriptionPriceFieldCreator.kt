package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

class DescriptionPriceFieldCreator : Parcelable.Creator<DescriptionPriceField> {
    /**
     * Each call builds its own metadata config over a fresh ServiceModel, so nothing is reused
     * across parcels.
     */
    override fun createFromParcel(parcel: Parcel): DescriptionPriceField? {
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
        element.setEntitySet(EntitySets.descriptionPriceSet)
        element.table = EntityTables.descriptionPrice
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as DescriptionPriceField?
    }

    override fun newArray(size: Int): Array<DescriptionPriceField?> {
        return arrayOfNulls(size)
    }
}
