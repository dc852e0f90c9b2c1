package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable

import odata.model.ServiceModel
import odata.query.EntitySet
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils

class RequisitionHeaderCreator : Parcelable.Creator<RequisitionItemMetadata2> {

    /**
     * Decodes one entity from the single string that was written, using the generic entity value
     * type. requisitionItems decides which entity it becomes. The cast throws if the result is null
     * or of another class.
     */
    override fun createFromParcel(source: Parcel): RequisitionItemMetadata2 {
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
        element.table = RequisitionUIServiceEntitySets.requisitionItems
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, element, null, null) as RequisitionItemMetadata2
    }

    override fun newArray(size: Int): Array<RequisitionItemMetadata2?> {
        return arrayOfNulls(size)
    }
}
