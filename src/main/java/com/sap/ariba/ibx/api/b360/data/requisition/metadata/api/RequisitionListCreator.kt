package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable

import app.core.EntityDecoder
import odata.model.ServiceModel
import odata.query.DataType
import odata.query.EntityCollection
import odata.support.WrappedList
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils

/**
 * Parcelable creator for RequisitionCommentMetadata. It decodes against commentMetadataSet and
 * also offers a helper for copying collections.
 */
class RequisitionListCreator : Parcelable.Creator<RequisitionCommentMetadata> {

    companion object {
        // Copies the collection's items into a new list
        @JvmStatic
        fun toArrayList(collection: EntityCollection): ArrayList<Any?> {
            val wrapped = WrappedList(collection)
            val list = ArrayList<Any?>(wrapped.length())
            val iterator = wrapped.iterator()
            while (iterator.hasNext()) {
                list.add(iterator.next())
            }
            return list
        }
    }

    /**
     * Reads the single string that was written and decodes it as one entity of commentMetadataSet.
     * The cast throws if the result is null or of another class.
     */
    override fun createFromParcel(source: Parcel): RequisitionCommentMetadata {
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
        request.entitySet = RequisitionUIServiceEntitySets.commentMetadataSet
        return com.google.android.filament.utils.a_2.l(decoder, request, null, null) as RequisitionCommentMetadata
    }

    override fun newArray(size: Int): Array<RequisitionCommentMetadata?> {
        return arrayOfNulls(size)
    }
}
