/*
 * Rebuilds a PricingElementInfo from a parcel. Each call builds a new metadata configuration and
 * ObjectReader, then reads the one string that PricingElementInfo wrote. It hands a builder to
 * EntityParcelReader with the pricingElements UI set.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader as DataHolder2
import com.google.android.filament.utils.EntityParcelReader
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel
import odata.query.EntitySet

class PricingElementCreator : Parcelable.Creator<PricingElementInfo> {

    override fun createFromParcel(`in`: Parcel): PricingElementInfo {
        val metadataSource = RequisitionMetadataRegistry.metadataSource
        // Load Service Metadata
        val config = MetadataUtils.createConfig(
            metadataSource, "metadata")
        config.value = ServiceModel()
        val source = MetadataUtils.setMetadata(config,
            metadataSource)
        source.provider = config
        val context = DataHolder2(source)
        val name = `in`.readString()
        val builder = MetadataUtils.createBuilder(name)
        // The !! throws NullPointerException if createBuilder returns null.
        builder!!.name = name
        builder.generatedDefaults = true
        // As in ApprovalNodeInfoCreator, EntitySet.EMPTY is passed as the data entity set; only
        // the UI set is pricingElements.
        builder.setEs(EntitySet.EMPTY)
        builder.ui = RequisitionUIServiceEntitySets.pricingElements
        return EntityParcelReader.readEntity(context, builder, null, null) as PricingElementInfo
    }

    override fun newArray(size: Int): Array<PricingElementInfo?> {
        return arrayOfNulls(size)
    }

}
