/*
 * Rebuilds a LanguageInfo from a parcel. It creates a fresh metadata configuration and reader,
 * reads the one string that LanguageInfo wrote, and passes a builder bound to the
 * pricingElementTypeTexts sets to EntityParcelReader.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader as DataHolder2
import com.google.android.filament.utils.EntityParcelReader
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel

class LanguageInfoCreator : Parcelable.Creator<LanguageInfo> {

    override fun createFromParcel(`in`: Parcel): LanguageInfo {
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
        source.provider = config
        val context = DataHolder2(source)
        // This must be the first and only read, matching the single writeString in
        // LanguageInfo.writeToParcel.
        val name = `in`.readString()
        val builder = MetadataUtils.createBuilder(name)
        builder!!.name = name
        builder.generatedDefaults = true
        builder.setEs(EntitySets.pricingElementTypeTexts)
        builder.ui = RequisitionUIServiceEntitySets.pricingElementTypeTexts
        // The cast throws ClassCastException if the reader produces a class other than
        // LanguageInfo.
        return EntityParcelReader.readEntity(context, builder, null, null) as LanguageInfo
    }

    override fun newArray(size: Int): Array<LanguageInfo?> {
        return arrayOfNulls(size)
    }

}
