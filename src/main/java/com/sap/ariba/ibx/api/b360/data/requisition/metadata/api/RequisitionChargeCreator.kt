package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable

import app.core.EntityDecoder
import odata.model.ServiceModel
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils

class RequisitionChargeCreator : Parcelable.Creator<RequisitionCharge> {

    /**
     * Rebuilds a RequisitionCharge from the one string that writeToParcel wrote. A fresh model,
     * holder and provider are made on every call. The final cast throws if decoding yields null or
     * an object of another class.
     */
    override fun createFromParcel(source: Parcel): RequisitionCharge {
        val model = RequisitionMetadataRegistry.metadataSource
        val holder = MetadataUtils.newHolder(model, "metadata")
        holder.model = ServiceModel()
        val provider = MetadataUtils.newProvider(holder, model)
        provider.holder = holder
        val decoder = EntityDecoder(provider)
        val json = source.readString()
        val request = MetadataUtils.newRequest(json)
        request.json = json
        request.readSingle = true
        request.setType(RequisitionUIServiceEntityTypes.chargeTypesValueList)
        request.entitySet = RequisitionUIServiceEntitySets.chargeTypesValueList
        return com.google.android.filament.utils.a_2.l(decoder, request, null, null) as RequisitionCharge
    }

    override fun newArray(size: Int): Array<RequisitionCharge?> {
        return arrayOfNulls(size)
    }
}
