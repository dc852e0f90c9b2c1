/*
 * Rebuilds a PurchaseRequisition from the one string in a parcel. Each call wraps the shared
 * RequisitionMetadataRegistry.metadata model in a new config, provider and ObjectReader, then
 * hands the string, the entity set and the cart table to EntityParcelReader.readEntity. newArray
 * allocates only null slots.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel

class PurchaseRequisitionCreator : Parcelable.Creator<PurchaseRequisition> {
    /**
     * Reads back the single string written by PurchaseRequisition.writeToParcel. Each call builds
     * its own config, provider and ObjectReader, so none is shared between calls.
     */
    override fun createFromParcel(parcel: Parcel): PurchaseRequisition {
        val model = RequisitionMetadataRegistry.metadata
        val config = MetadataUtils.createConfig(model, "metadata")
        config.value = ServiceModel()
        val provider = MetadataUtils.setMetadata(config, model)
        provider.provider = config
        val reader = ObjectReader(provider)
        val text = parcel.readString()
        val element = MetadataUtils.createBuilder(text)
        element.name = text
        element.required = true
        // Here setEntitySet gets DefaultEntitySets.defaultEntitySet rather than a set from
        // EntitySets, while the table on the next line is still cart.
        element.setEntitySet(DefaultEntitySets.defaultEntitySet)
        element.table = RequisitionUIServiceEntitySets.cart
        // The as cast throws ClassCastException if readEntity yields anything other than a
        // PurchaseRequisition.
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, element, null, null) as PurchaseRequisition
    }

    override fun newArray(size: Int): Array<PurchaseRequisition?> {
        return arrayOfNulls(size)
    }
}
