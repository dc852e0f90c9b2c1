/*
 * Rebuilds a RequisitionSummaryEntity from a parcel. It creates a fresh metadata context from
 * RequisitionMetadataRegistry, wraps it in an ObjectReader, and parses the parcel's single JSON
 * string against the savedCarts set.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader as DataHolder2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel

/**
 * Summary Entity
 */
class RequisitionSummaryEntityCreator : Parcelable.Creator<RequisitionSummaryEntity> {
    // Rebuilds the entity from the JSON text written by writeToParcel
    override fun createFromParcel(parcel: Parcel): RequisitionSummaryEntity? {
        val metadataSource = RequisitionMetadataRegistry.metadataSource
        // A new config and ServiceModel are made on each call, so reads share no metadata state.
        val config = MetadataUtils.createConfig(metadataSource, "metadata").also {
            it.value = ServiceModel()
        }
        return MetadataUtils.setMetadata(config, metadataSource).also {
            // The metadata returned by setMetadata is given the config built above before being
            // wrapped.
            it.config = config
        }.let {
            DataHolder2(it)
        }.let { dataHolder ->
            val json = parcel.readString()
            val entityConfig = MetadataUtils.createBuilder(json).also {
                it.name = json
                it.required = true
                // This is the same set RequisitionSummaryEntity reads its properties from during
                // class initialization.
                it.setEntitySet(EntitySets.savedCarts)
                it.target = RequisitionUIServiceEntitySets.savedCarts
            }
            // The nullable cast lets null through; a result of another type throws
            // ClassCastException.
            com.google.android.filament.utils.EntityParcelReader.readEntity(
                dataHolder,
                entityConfig,
                null,
                null
            ) as RequisitionSummaryEntity?
        }
    }

    override fun newArray(size: Int): Array<RequisitionSummaryEntity?> {
        return arrayOfNulls(size)
    }

}
