/*
 * Unparcels an AssetInfo. Each call creates a new metadata configuration and ObjectReader, then
 * reads the single string that AssetInfo wrote. EntityParcelReader then builds the entity against
 * the assetsValueList sets.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader as DataHolder2
import com.google.android.filament.utils.EntityParcelReader
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel

class AssetInfoCreator : Parcelable.Creator<AssetInfo> {

    override fun createFromParcel(`in`: Parcel): AssetInfo {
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
        val name = `in`.readString()
        val builder = MetadataUtils.createBuilder(name)
        builder!!.name = name
        builder.generatedDefaults = true
        // Both the data and UI entity sets are assetsValueList, the same set whose properties
        // AssetInfo's companion looks up.
        builder.setEs(EntitySets.assetsValueList)
        builder.ui = RequisitionUIServiceEntitySets.assetsValueList
        return EntityParcelReader.readEntity(context, builder, null, null) as AssetInfo
    }

    /**
     * arrayOfNulls returns an array of the requested length filled with null; a negative size
     * throws NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<AssetInfo?> {
        return arrayOfNulls(size)
    }

}
