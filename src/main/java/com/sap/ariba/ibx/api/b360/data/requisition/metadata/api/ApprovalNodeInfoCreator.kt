/*
 * Turns the single string in a parcel back into an ApprovalNodeInfo. It builds a fresh metadata
 * configuration, an ObjectReader over it and an entity builder named by that string, then
 * delegates to EntityParcelReader.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader as DataHolder2
import com.google.android.filament.utils.EntityParcelReader
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel
import odata.query.EntitySet

class ApprovalNodeInfoCreator : Parcelable.Creator<ApprovalNodeInfo> {

    override fun createFromParcel(`in`: Parcel): ApprovalNodeInfo {
        val metadataSource = RequisitionMetadataRegistry.metadataSource
        // Load Service Metadata
        val config = MetadataUtils.createConfig(
            metadataSource,
            "metadata"
        )
        config.value = ServiceModel()
        val source = MetadataUtils.setMetadata(
            config,
            metadataSource
        )
        // Links the metadata source back to the configuration it was made from, before the
        // ObjectReader wraps the source.
        source.provider = config
        val context = DataHolder2(source)
        val name = `in`.readString()
        val builder = MetadataUtils.createBuilder(name)
        builder!!.name = name
        builder.generatedDefaults = true
        // Unlike the address, asset, plant and text creators, this one passes EntitySet.EMPTY as
        // the data entity set; only the UI set names approvalNodes.
        builder.setEs(EntitySet.EMPTY)
        builder.ui = RequisitionUIServiceEntitySets.approvalNodes
        return EntityParcelReader.readEntity(context, builder, null, null) as ApprovalNodeInfo
    }

    override fun newArray(size: Int): Array<ApprovalNodeInfo?> {
        return arrayOfNulls(size)
    }

}
