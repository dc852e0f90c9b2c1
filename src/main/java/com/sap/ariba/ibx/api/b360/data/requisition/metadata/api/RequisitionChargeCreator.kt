/*
 * Rebuilds a RequisitionCharge from a parcel written by RequisitionCharge.writeToParcel. Each call
 * assembles a fresh metadata config, provider and ObjectReader from the registry's model, then
 * reads the one JSON string. It points a builder at chargeTypesValueList and lets
 * EntityParcelReader decode the result.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable

import odata.model.ServiceModel
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils

class RequisitionChargeCreator : Parcelable.Creator<RequisitionCharge> {

    override fun createFromParcel(source: Parcel): RequisitionCharge {
        val model = RequisitionMetadataRegistry.metadata
        val config = MetadataUtils.createConfig(model, "metadata")
        config.value = ServiceModel()
        val provider = MetadataUtils.setMetadata(config, model)
        provider.provider = config
        val reader = ObjectReader(provider)
        // This must read exactly the one string that writeToParcel wrote; any extra write on that
        // side would put the sequential parcel reads out of step.
        val text = source.readString()
        val element = MetadataUtils.createBuilder(text)
        element.name = text
        element.required = true
        element.setEntitySet(EntitySets.chargeTypesValueList)
        element.table = RequisitionUIServiceEntitySets.chargeTypesValueList
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, element, null, null) as RequisitionCharge
    }

    override fun newArray(size: Int): Array<RequisitionCharge?> {
        return arrayOfNulls(size)
    }
}
