package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable

import app.core.EntityDecoder
import odata.model.ServiceModel
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils

class RequisitionLineItemCreator : Parcelable.Creator<RequisitionLineItem> {

    /**
     * Rebuilds a RequisitionLineItem from the one string that writeToParcel wrote, decoding
     * against the requestedItems type and set. The cast throws if the result is null or of another
     * class.
     */
    override fun createFromParcel(source: Parcel): RequisitionLineItem {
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
        request.setType(RequisitionUIServiceEntityTypes.requestedItems)
        request.entitySet = RequisitionUIServiceEntitySets.requestedItems
        return com.google.android.filament.utils.a_2.l(decoder, request, null, null) as RequisitionLineItem
    }

    override fun newArray(size: Int): Array<RequisitionLineItem?> {
        return arrayOfNulls(size)
    }
}
