/*
 * Unparcels a PlantInfo. Each call creates a fresh metadata configuration and ObjectReader, then
 * reads the one string that PlantInfo wrote. It passes a builder bound to the
 * plantPurchasingOrganizationsCollection sets to EntityParcelReader.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader as DataHolder2
import com.google.android.filament.utils.EntityParcelReader
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel

class PlantInfoCreator : Parcelable.Creator<PlantInfo> {

    override fun createFromParcel(`in`: Parcel): PlantInfo {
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
        // Points the metadata source back at the configuration it was made from; this happens
        // before the ObjectReader wraps the source.
        source.provider = config
        val context = DataHolder2(source)
        val name = `in`.readString()
        val builder = MetadataUtils.createBuilder(name)
        builder!!.name = name
        builder.generatedDefaults = true
        builder.setEs(EntitySets.plantPurchasingOrganizationsCollection)
        builder.ui = RequisitionUIServiceEntitySets.plantPurchasingOrganizationsCollection
        return EntityParcelReader.readEntity(context, builder, null, null) as PlantInfo
    }

    /**
     * Returns an array of the given length filled with null; a negative size throws
     * NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<PlantInfo?> {
        return arrayOfNulls(size)
    }

}
