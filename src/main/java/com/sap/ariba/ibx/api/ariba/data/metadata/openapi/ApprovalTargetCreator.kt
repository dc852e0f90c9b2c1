package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "unused")
public class ApprovalTargetCreator : Parcelable.Creator<ApprovalTarget> {
    /**
     * Each call builds its own ServiceModel, provider and KnownEntityCache, so separate parcels
     * share no cache.
     */
    override fun createFromParcel(parcel: Parcel): ApprovalTarget {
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
        element.setEntitySet(EntitySets.approvalTargetSet)
        element.table = EntityTables.approvalTarget
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as ApprovalTarget
    }

    override fun newArray(size: Int): Array<ApprovalTarget?> {
        return kotlin.arrayOfNulls<ApprovalTarget>(size)
    }
}
