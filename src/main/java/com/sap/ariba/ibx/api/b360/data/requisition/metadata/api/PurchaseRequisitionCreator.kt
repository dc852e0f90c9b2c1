package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import app.core.DataHolder2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import holder.TypedHolder
import odata.model.ServiceModel
import odata.query.ProxyDataProvider

class PurchaseRequisitionCreator : Parcelable.Creator<PurchaseRequisition> {
    /**
     * Reads back the single string written by PurchaseRequisition.writeToParcel. Each call builds
     * its own config, provider and DataHolder2, so none is shared between calls.
     */
    override fun createFromParcel(parcel: Parcel): PurchaseRequisition {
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

        entityBuilder.attachSet(DefaultEntitySets.defaultEntitySet)
        entityBuilder.entitySet = RequisitionUIServiceEntitySets.cart

        // A null or non-PurchaseRequisition result throws here instead of being returned.
        return com.google.android.filament.utils.a_2.l(
            metadata2,
            entityBuilder,
            null,
            null
        ) as PurchaseRequisition
    }

    override fun newArray(size: Int): Array<PurchaseRequisition?> {
        return arrayOfNulls(size)
    }
}
