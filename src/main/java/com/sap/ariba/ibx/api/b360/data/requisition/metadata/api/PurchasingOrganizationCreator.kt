package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import app.core.DataHolder2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import holder.TypedHolder
import odata.model.ServiceModel
import odata.query.ProxyDataProvider

class PurchasingOrganizationCreator : Parcelable.Creator<PurchasingOrganization> {
    /**
     * Reads back the single string written by PurchasingOrganization.writeToParcel. Each call
     * builds its own config, provider and DataHolder2, so nothing is reused between calls.
     */
    override fun createFromParcel(parcel: Parcel): PurchasingOrganization {
        val metadataSource = RequisitionMetadataRegistry.metadataSource

        val config: TypedHolder = MetadataUtils.createConfig(metadataSource, "metadata")
        // The config gets a fresh ServiceModel before it is handed to setMetadata.
        config.value = ServiceModel()

        val provider: ProxyDataProvider = MetadataUtils.setMetadata(config, metadataSource)
        provider.config = config
        val metadata2: DataHolder2 = DataHolder2(provider)

        val entityName = parcel.readString()
        val entityBuilder = MetadataUtils.createBuilder(entityName)

        entityBuilder.name = entityName
        entityBuilder.active = true

        entityBuilder.attachSet(EntitySets.purchasingOrganizationsCollection)
        entityBuilder.entitySet = RequisitionUIServiceEntitySets.purchasingOrganizationsCollection

        // A null or non-PurchasingOrganization result throws here instead of being returned.
        return com.google.android.filament.utils.a_2.l(
            metadata2,
            entityBuilder,
            null,
            null
        ) as PurchasingOrganization
    }

    override fun newArray(size: Int): Array<PurchasingOrganization?> {
        return arrayOfNulls(size)
    }
}
