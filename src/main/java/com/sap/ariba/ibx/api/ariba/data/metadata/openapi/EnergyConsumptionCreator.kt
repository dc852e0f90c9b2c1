package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

class EnergyConsumptionCreator : Parcelable.Creator<EnergyConsumption> {
    /**
     * Rebuilds an EnergyConsumption from the JSON string that writeToParcel wrote. Each call
     * builds a fresh config, ServiceModel and reader, so nothing is shared between calls.
     */
    override fun createFromParcel(parcel: Parcel): EnergyConsumption? {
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
        element.setEntitySet(EntitySets.energyConsumptionSet)
        element.table = EntityTables.energyConsumption
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as EnergyConsumption?
    }

    /**
     * Returns an array of the requested size, with every slot null.
     */
    override fun newArray(size: Int): Array<EnergyConsumption?> {
        return arrayOfNulls(size)
    }
}
