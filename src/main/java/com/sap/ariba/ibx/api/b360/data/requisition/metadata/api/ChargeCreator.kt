package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import app.core.DataHolder2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import holder.TypedHolder
import odata.model.ServiceModel
import odata.query.ProxyDataProvider

class ChargeCreator : Parcelable.Creator<Charge> {
    override fun createFromParcel(parcel: Parcel): Charge {
        val metadataSource = RequisitionMetadataRegistry.metadataSource

        // Each call builds a fresh config holding a new ServiceModel, so nothing is reused between
        // calls.
        val config: TypedHolder = MetadataUtils.createConfig(metadataSource, "metadata")
        config.value = ServiceModel()

        val provider: ProxyDataProvider = MetadataUtils.setMetadata(config, metadataSource)
        provider.config = config
        val metadata2: DataHolder2 = DataHolder2(provider)

        // This is the one string written by Charge.writeToParcel.
        val entityName = parcel.readString()
        val entityBuilder = MetadataUtils.createBuilder(entityName)

        entityBuilder.name = entityName
        entityBuilder.active = true

        entityBuilder.attachSet(EntitySets.chargeDetail)
        entityBuilder.entitySet = RequisitionUIServiceEntitySets.chargeDetail

        // A null or non-Charge result throws here instead of being returned.
        return com.google.android.filament.utils.a_2.l(
            metadata2,
            entityBuilder,
            null,
            null
        ) as Charge
    }

    override fun newArray(size: Int): Array<Charge?> {
        return arrayOfNulls(size)
    }
}
