package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/** Rebuilds a UnitOfMeasure entity from the JSON string its writeToParcel stores. */
class UnitOfMeasureCreator2: Parcelable.Creator<UnitOfMeasure> {
    /**
     * Reads back the one string that UnitOfMeasure.writeToParcel writes. Reads must match writes
     * in count and order.
     */
    override fun createFromParcel(parcel: Parcel): UnitOfMeasure? {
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
        element.setEntitySet(EntitySets.unitOfMeasureSet)
        element.table = EntityTables.unitOfMeasure
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as UnitOfMeasure?
    }

    override fun newArray(size: Int): Array<UnitOfMeasure?> {
        return arrayOfNulls(size)
    }
}
