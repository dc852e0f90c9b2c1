/*
 * Rebuilds a LocalizedTextInfo from a parcel. It sets up a new metadata configuration and
 * ObjectReader, reads the single string that LocalizedTextInfo wrote, and lets EntityParcelReader
 * build the entity against the pricingElementType sets.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader as DataHolder2
import com.google.android.filament.utils.EntityParcelReader
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel

class LocalizedTextInfoCreator : Parcelable.Creator<LocalizedTextInfo> {

    override fun createFromParcel(`in`: Parcel): LocalizedTextInfo {
        val metadataSource = RequisitionMetadataRegistry.metadataSource
        // Load Service Metadata
        val config = MetadataUtils.createConfig(
            metadataSource,
            "metadata"
        )
        // A new ServiceModel is created for each call, so each unparcelled entity gets its own
        // model object.
        config.value = ServiceModel()
        val source = MetadataUtils.setMetadata(
            config,
            metadataSource
        )
        source.provider = config
        val context = DataHolder2(source)
        val name = `in`.readString()
        val builder = MetadataUtils.createBuilder(name)
        builder!!.name = name
        builder.generatedDefaults = true
        // The data and UI entity sets are both pricingElementType, while LanguageInfoCreator uses
        // the related pricingElementTypeTexts instead.
        builder.setEs(EntitySets.pricingElementType)
        builder.ui = RequisitionUIServiceEntitySets.pricingElementType
        return EntityParcelReader.readEntity(context, builder, null, null) as LocalizedTextInfo
    }

    override fun newArray(size: Int): Array<LocalizedTextInfo?> {
        return arrayOfNulls(size)
    }

}
