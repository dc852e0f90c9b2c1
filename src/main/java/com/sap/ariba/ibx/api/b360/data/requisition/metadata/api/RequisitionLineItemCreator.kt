/*
 * Decodes a RequisitionLineItem from a parcel holding the single JSON string that
 * RequisitionLineItem.writeToParcel produced. Each call builds its own config, provider and
 * ObjectReader from RequisitionMetadataRegistry.metadata, so nothing is shared between calls. It
 * then binds the builder to requestedItems and casts what EntityParcelReader returns.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable

import odata.model.ServiceModel
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils

class RequisitionLineItemCreator : Parcelable.Creator<RequisitionLineItem> {

    override fun createFromParcel(source: Parcel): RequisitionLineItem {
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
        element.setEntitySet(EntitySets.requestedItems)
        element.table = RequisitionUIServiceEntitySets.requestedItems
        // The cast throws if readEntity yields null or any other class.
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, element, null, null) as RequisitionLineItem
    }

    override fun newArray(size: Int): Array<RequisitionLineItem?> {
        return arrayOfNulls(size)
    }
}
