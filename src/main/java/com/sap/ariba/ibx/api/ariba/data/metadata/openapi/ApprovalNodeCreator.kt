package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "unused")
public class ApprovalNodeCreator : Parcelable.Creator<ApprovalNode> {
    /**
     * Builds a fresh ServiceModel, provider and KnownEntityCache on each call, so entities read
     * from separate parcels share no cache.
     */
    override fun createFromParcel(parcel: Parcel): ApprovalNode {
        val model = ServiceRegistry.engine
        val config = MetadataUtils.createConfig(model, "metadata")
        config.value = ServiceModel()
        val provider = MetadataUtils.setMetadata(config, model)
        provider.provider = config
        val reader = ObjectReader(provider)
        val text = parcel.readString()
        val element = MetadataUtils.createBuilder(text)
        element.name = text
        element.required = true
        element.setEntitySet(EntitySets.approvalNodeSet)
        element.table = EntityTables.approvalNode
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as ApprovalNode
    }

    override fun newArray(size: Int): Array<ApprovalNode?> {
        return kotlin.arrayOfNulls<ApprovalNode>(size)
    }
}
