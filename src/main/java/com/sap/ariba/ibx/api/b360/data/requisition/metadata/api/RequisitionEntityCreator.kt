/*
 * Rebuilds a RequisitionEntity from the JSON string in a parcel, bound to the requisitions set. It
 * makes a fresh metadata context and ObjectReader for each call. It also provides buildReqIdQuery,
 * which RequisitionEntity's companion forwards to, producing a key with a single ReqId entry.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader as DataHolder2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel
import odata.query.EntityKey
import odata.query.GuidValue

class RequisitionEntityCreator : Parcelable.Creator<RequisitionEntity> {
    // Rebuilds the entity from the JSON text written by writeToParcel
    override fun createFromParcel(parcel: Parcel): RequisitionEntity? {
        val metadataSource = RequisitionMetadataRegistry.metadataSource
        val config = MetadataUtils.createConfig(metadataSource, "metadata").also {
            // A new ServiceModel per call means no metadata model is reused between reads.
            it.value = ServiceModel()
        }
        return MetadataUtils.setMetadata(config, metadataSource).also {
            it.config = config
        }.let {
            DataHolder2(it)
        }.let { dataHolder ->
            val json = parcel.readString()
            // The parcel text is both the builder's input and its name. A null from readString is
            // passed on as it is.
            val entityConfig = MetadataUtils.createBuilder(json).also {
                it.name = json
                it.required = true
                it.setEntitySet(EntitySets.requisitions)
                // This is the same set RequisitionEntity's companion reads its property handles
                // from.
                it.target = RequisitionUIServiceEntitySets.requisitions
            }
            // The cast as RequisitionEntity? lets a null result through but throws
            // ClassCastException for any other type.
            com.google.android.filament.utils.EntityParcelReader.readEntity(
                dataHolder,
                entityConfig,
                null,
                null
            ) as RequisitionEntity?
        }
    }

    override fun newArray(size: Int): Array<RequisitionEntity?> {
        // Returns an array of the requested size with every slot null; a size of 0 gives an empty
        // array.
        return arrayOfNulls(size)
    }

    companion object {
        @JvmStatic
        fun buildReqIdQuery(reqId: GuidValue?): EntityKey {
            // Builds a new key on each call with one entry. For example, buildReqIdQuery(id) maps
            // ReqId to id, and a null id is put as given.
            return EntityKey().also { key -> key.put("ReqId", reqId) }
        }
    }
}
