package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel
import odata.query.EntitySet

class ApprovalNodeInfoCreator : Parcelable.Creator<ApprovalNodeInfo> {

    /**
     * Reads the one string written by ApprovalNodeInfo.writeToParcel. Reading more or fewer values
     * would break the round trip.
     */
    override fun createFromParcel(`in`: Parcel): ApprovalNodeInfo {
        val model = RequisitionMetadataRegistry.metadata
        val config = MetadataUtils.createConfig(model, "metadata")
        config.value = ServiceModel()
        val provider = MetadataUtils.setMetadata(config, model)
        provider.provider = config
        val reader = ObjectReader(provider)
        val text = `in`.readString()
        val element = MetadataUtils.createBuilder(text)
        element.name = text
        element.required = true
        element.setEntitySet(EntitySet.EMPTY)
        element.table = RequisitionUIServiceEntitySets.approvalNodes
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as ApprovalNodeInfo
    }

    override fun newArray(size: Int): Array<ApprovalNodeInfo?> {
        return arrayOfNulls(size)
    }

}
