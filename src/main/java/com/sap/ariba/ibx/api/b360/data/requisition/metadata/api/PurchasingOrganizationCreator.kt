/*
 * Reverses PurchasingOrganization.writeToParcel. createFromParcel reads the parcel's one string,
 * wraps the shared RequisitionMetadataRegistry.metadata model in a per-call config, provider and
 * ObjectReader, and asks EntityParcelReader.readEntity to build the entity for
 * purchasingOrganizationsCollection. newArray gives an array of nulls sized as asked.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel

class PurchasingOrganizationCreator : Parcelable.Creator<PurchasingOrganization> {
    /**
     * Reads back the single string written by PurchasingOrganization.writeToParcel. Each call
     * builds its own config, provider and ObjectReader, so nothing is reused between calls.
     */
    override fun createFromParcel(parcel: Parcel): PurchasingOrganization {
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
        // Both the entity set and the table come from the purchasingOrganizationsCollection name,
        // taken from EntitySets and from RequisitionUIServiceEntitySets respectively.
        element.setEntitySet(EntitySets.purchasingOrganizationsCollection)
        element.table = RequisitionUIServiceEntitySets.purchasingOrganizationsCollection
        // The as cast throws ClassCastException if readEntity yields anything other than a
        // PurchasingOrganization.
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, element, null, null) as PurchasingOrganization
    }

    override fun newArray(size: Int): Array<PurchasingOrganization?> {
        return arrayOfNulls(size)
    }
}
