package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable

import odata.model.ServiceModel
import odata.query.EntitySet
import odata.query.EntityCollection
import odata.support.WrappedList
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils

/**
 * Parcelable creator for RequisitionCommentMetadata. It decodes against comments and
 * also offers a helper for copying collections.
 */
class RequisitionListCreator : Parcelable.Creator<RequisitionCommentMetadata> {

    companion object {
        // Copies the collection's items into a new list
        @JvmStatic
        fun toArrayList(collection: EntityCollection): ArrayList<Any?> {
            val wrapped = WrappedList<Any?>(collection)
            val list = ArrayList<Any?>(wrapped.size)
            val iterator = wrapped.iterator()
            while (iterator.hasNext()) {
                list.add(iterator.next())
            }
            return list
        }
    }

    /**
     * Reads the single string that was written and decodes it as one entity of comments.
     * The cast throws if the result is null or of another class.
     */
    override fun createFromParcel(source: Parcel): RequisitionCommentMetadata {
        val model = RequisitionMetadataRegistry.metadata
        val config = MetadataUtils.createConfig(model, "metadata")
        config.value = ServiceModel()
        val provider = MetadataUtils.setMetadata(config, model)
        provider.provider = config
        val reader = ObjectReader(provider)
        val text = source.readString()
        val element = MetadataUtils.createBuilder(text)
        element.name = text
        element.required = true
        element.setEntitySet(EntitySet.EMPTY)
        element.table = RequisitionUIServiceEntitySets.comments
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, element, null, null) as RequisitionCommentMetadata
    }

    override fun newArray(size: Int): Array<RequisitionCommentMetadata?> {
        return arrayOfNulls(size)
    }
}
