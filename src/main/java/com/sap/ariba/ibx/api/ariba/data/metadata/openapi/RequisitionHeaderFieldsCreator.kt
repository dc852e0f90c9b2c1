package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/** Rebuilds a RequisitionHeaderFields entity from the JSON string its writeToParcel stores. */
class RequisitionHeaderFieldsCreator: Parcelable.Creator<RequisitionHeaderFields> {
    /**
     * Reads back the one string that RequisitionHeaderFields.writeToParcel writes. If more values
     * are ever written there, they must be read here in the same order.
     */
    override fun createFromParcel(parcel: Parcel): RequisitionHeaderFields? {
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
        element.setEntitySet(EntitySets.headerFieldsSet)
        element.table = EntityTables.headerFields
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as RequisitionHeaderFields?
    }

    /**
     * Part of the Parcelable.Creator contract: the array starts all null and is filled by the
     * caller.
     */
    override fun newArray(size: Int): Array<RequisitionHeaderFields?> {
        return arrayOfNulls(size)
    }
}
