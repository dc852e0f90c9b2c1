package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import app.core.DataHolder2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import holder.TypedHolder
import odata.model.ServiceModel
import odata.query.ProxyDataProvider

class MetadataRecordCreator : Parcelable.Creator<RequisitionHeader> {
    /**
     * Builds a RequisitionHeader from the one string in the parcel. Each call creates its own
     * config, provider and DataHolder2.
     */
    override fun createFromParcel(parcel: Parcel): RequisitionHeader {
        val metadataSource = RequisitionMetadataRegistry.metadataSource

        val config: TypedHolder = MetadataUtils.createConfig(metadataSource, "metadata")
        config.value = ServiceModel()

        val provider: ProxyDataProvider = MetadataUtils.setMetadata(config, metadataSource)
        provider.config = config
        val metadata2: DataHolder2 = DataHolder2(provider)

        val entityName = parcel.readString()
        val entityBuilder = MetadataUtils.createBuilder(entityName)

        entityBuilder.name = entityName
        entityBuilder.active = true

        // Both the attached set and the assigned entity set are recentRequisition.
        entityBuilder.attachSet(EntitySets.recentRequisition)
        entityBuilder.entitySet = RequisitionUIServiceEntitySets.recentRequisition

        // A null or non-RequisitionHeader result throws here instead of being returned.
        return com.google.android.filament.utils.a_2.l(
            metadata2,
            entityBuilder,
            null,
            null
        ) as RequisitionHeader
    }

    override fun newArray(size: Int): Array<RequisitionHeader?> {
        return arrayOfNulls(size)
    }
}
