/*
 * Rebuilds a PurchasingContextSummaryEntity from a parcel in three steps. It builds a fresh
 * metadata context from RequisitionMetadataRegistry and wraps it in an ObjectReader. It then
 * parses the parcel's one JSON string against the filteredPurchasingOrganizationsCollection set.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader as DataHolder2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel

/**
 * Entity Purchasing Context
 */
class PurchasingContextEntityCreator : Parcelable.Creator<PurchasingContextSummaryEntity> {
    // Rebuilds the entity from the JSON text written by writeToParcel
    override fun createFromParcel(parcel: Parcel): PurchasingContextSummaryEntity? {
        val metadataSource = RequisitionMetadataRegistry.metadataSource
        // A new config holding a new ServiceModel is built on every call, so nothing is shared
        // between two reads.
        val config = MetadataUtils.createConfig(metadataSource, "metadata").also {
            it.value = ServiceModel()
        }
        return MetadataUtils.setMetadata(config, metadataSource).also {
            // Sets the metadata returned by setMetadata to the same config created above, before
            // it is wrapped.
            it.config = config
        }.let {
            DataHolder2(it)
        }.let { dataHolder ->
            val json = parcel.readString()
            val entityConfig = MetadataUtils.createBuilder(json).also {
                it.name = json
                it.required = true
                // This is the same set that PurchasingContextSummaryEntity looks up in its
                // companion init.
                it.setEntitySet(EntitySets.filteredPurchasingOrganizationsCollection)
                it.target = RequisitionUIServiceEntitySets.filteredPurchasingOrganizationsCollection
            }
            // The result is cast with as PurchasingContextSummaryEntity?, so a null result passes
            // through and a result of any other type throws ClassCastException.
            com.google.android.filament.utils.EntityParcelReader.readEntity(
                dataHolder,
                entityConfig,
                null,
                null
            ) as PurchasingContextSummaryEntity?
        }
    }

    override fun newArray(size: Int): Array<PurchasingContextSummaryEntity?> {
        return arrayOfNulls(size)
    }

}
