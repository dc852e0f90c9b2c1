/*
 * Rebuilds a RequisitionTextEntity from a parcel. It builds a fresh metadata context and
 * ObjectReader, then parses the parcel's single JSON string against the requisitionStatusTexts
 * set.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader as DataHolder2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel

class RequisitionTextEntityCreator : Parcelable.Creator<RequisitionTextEntity> {
    // Rebuilds the entity from the JSON text written by writeToParcel
    override fun createFromParcel(parcel: Parcel): RequisitionTextEntity? {
        val metadataSource = RequisitionMetadataRegistry.metadataSource
        // Config and ServiceModel are created anew for each call, so nothing carries over between
        // reads.
        val config = MetadataUtils.createConfig(metadataSource, "metadata").also {
            it.value = ServiceModel()
        }
        return MetadataUtils.setMetadata(config, metadataSource).also {
            it.config = config
        }.let {
            DataHolder2(it)
        }.let { dataHolder ->
            val json = parcel.readString()
            // A null from readString is passed to the builder unchanged, as input and as name.
            val entityConfig = MetadataUtils.createBuilder(json).also {
                it.name = json
                it.required = true
                // This matches the set RequisitionTextEntity looks up in its companion init.
                it.setEntitySet(EntitySets.requisitionStatusTexts)
                it.target = RequisitionUIServiceEntitySets.requisitionStatusTexts
            }
            // The nullable cast passes null through and throws ClassCastException for a result of
            // another type.
            com.google.android.filament.utils.EntityParcelReader.readEntity(
                dataHolder,
                entityConfig,
                null,
                null
            ) as RequisitionTextEntity?
        }
    }

    override fun newArray(size: Int): Array<RequisitionTextEntity?> {
        // Returns an array of the requested size with all slots null.
        return arrayOfNulls(size)
    }

}
