/*
 * Rebuilds an EnergyConsumption from a Parcel holding the single JSON string written by
 * EnergyConsumption.writeToParcel. Each call sets up a fresh metadata configuration and
 * ObjectReader over ServiceRegistry.engine. It then parses the string against the
 * energyConsumption entity set and table.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel
import reader.ObjectReader

class EnergyConsumptionCreator : Parcelable.Creator<EnergyConsumption> {
    override fun createFromParcel(parcel: Parcel): EnergyConsumption? {
        val service = ServiceRegistry.engine
        val config = MetadataUtils.createConfig(service, "metadata")
        config.value = ServiceModel()
        val dataProvider = MetadataUtils.setMetadata(config, service)
        dataProvider.provider = config
        val reader = ObjectReader(dataProvider)
        val json = parcel.readString()
        val query = MetadataUtils.createBuilder(json).apply {
            name = json
            enabled = true
            setNamedSet(EntitySets.energyConsumptionSet)
            table = EntityTables.energyConsumption
        }
        // The nullable cast lets a null result pass through. An entity of another type throws
        // ClassCastException.
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, query, null, null) as EnergyConsumption?
    }

    override fun newArray(size: Int): Array<EnergyConsumption?> {
        return arrayOfNulls(size)
    }
}
