/*
 * Rebuilds a PurchasingContextEntity from a parcel and is the type PurchasingContextEntity.CREATOR
 * holds. It builds a fresh metadata context and ObjectReader, then parses the parcel's single JSON
 * string against filteredPurchasingOrganizations.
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
class RequisitionStatusEntityCreator : Parcelable.Creator<PurchasingContextEntity> {
    // Rebuilds the entity from the JSON text written by writeToParcel
    override fun createFromParcel(parcel: Parcel): PurchasingContextEntity? {
        val metadataSource = RequisitionMetadataRegistry.metadataSource
        val config = MetadataUtils.createConfig(metadataSource, "metadata").also {
            // Config and ServiceModel are created anew for each call, so reads share no model
            // state.
            it.value = ServiceModel()
        }
        return MetadataUtils.setMetadata(config, metadataSource).also {
            it.config = config
        }.let {
            DataHolder2(it)
        }.let { dataHolder ->
            val json = parcel.readString()
            // A null from readString reaches the builder unchanged, as both its input and its
            // name.
            val entityConfig = MetadataUtils.createBuilder(json).also {
                it.name = json
                it.required = true
                // This matches the set PurchasingContextEntity looks up. The only difference from
                // PurchasingContextEntityCreator is that the latter uses
                // filteredPurchasingOrganizationsCollection.
                it.setEntitySet(EntitySets.filteredPurchasingOrganizations)
                it.target = RequisitionUIServiceEntitySets.filteredPurchasingOrganizations
            }
            // The nullable cast passes a null result through and throws ClassCastException for any
            // other type.
            com.google.android.filament.utils.EntityParcelReader.readEntity(
                dataHolder,
                entityConfig,
                null,
                null
            ) as PurchasingContextEntity?
        }
    }

    override fun newArray(size: Int): Array<PurchasingContextEntity?> {
        // Returns an all-null array of the given size, as Parcelable.Creator requires for arrays.
        return arrayOfNulls(size)
    }

}
