package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable

import app.core.EntityDecoder
import odata.model.ServiceModel
import odata.query.DataType
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils

class RequisitionHeaderCreator : Parcelable.Creator<RequisitionItemMetadata2> {

    /**
     * Decodes one entity from the single string that was written, using the generic entity value
     * type. itemMetadataSet decides which entity it becomes. The cast throws if the result is null
     * or of another class.
     */
    override fun createFromParcel(source: Parcel): RequisitionItemMetadata2 {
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
        request.setType(DataType.entityValue)
        request.entitySet = RequisitionUIServiceEntitySets.itemMetadataSet
        return com.google.android.filament.utils.a_2.l(decoder, request, null, null) as RequisitionItemMetadata2
    }

    override fun newArray(size: Int): Array<RequisitionItemMetadata2?> {
        return arrayOfNulls(size)
    }
}
