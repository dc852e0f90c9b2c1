/*
 * Turns the string written by DeliveryDetailsMetadata.writeToParcel back into an entity. Every
 * call creates its own config and ServiceModel over the shared
 * RequisitionMetadataRegistry.metadata and builds an ObjectReader on the resulting provider. It
 * then reads through a builder element bound to orderSummary both as entity set and as table.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel

class DeliveryDetailsMetadataCreator : Parcelable.Creator<DeliveryDetailsMetadata> {
    override fun createFromParcel(`in`: Parcel): DeliveryDetailsMetadata? {
        val model = RequisitionMetadataRegistry.metadata
        val config = MetadataUtils.createConfig(model, "metadata")
        config.value = ServiceModel()
        val provider = MetadataUtils.setMetadata(config, model)
        provider.provider = config
        val reader = ObjectReader(provider)
        // The only read; it must match the single string written on the writing side.
        val text = `in`.readString()
        val element = MetadataUtils.createBuilder(text)
        element.name = text
        element.required = true
        element.setEntitySet(EntitySets.orderSummary)
        element.table = RequisitionUIServiceEntitySets.orderSummary
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, element, null, null) as DeliveryDetailsMetadata?
    }

    override fun newArray(i: Int): Array<DeliveryDetailsMetadata?> {
        return arrayOfNulls(i)
    }
}
