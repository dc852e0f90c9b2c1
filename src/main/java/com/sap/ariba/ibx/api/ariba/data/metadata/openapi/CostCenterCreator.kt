package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

class CostCenterCreator: Parcelable.Creator<CostCenter> {
    /**
     * Rebuilds the reader for each parcel and reads against costCenterSet and the costCenter type.
     * A result of another class fails the cast with ClassCastException.
     */
    override fun createFromParcel(parcel: Parcel): CostCenter {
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
        element.setEntitySet(EntitySets.costCenterSet)
        element.table = EntityTables.costCenter
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as CostCenter
    }
    override fun newArray(size: Int) = arrayOfNulls<CostCenter>(size)
}
