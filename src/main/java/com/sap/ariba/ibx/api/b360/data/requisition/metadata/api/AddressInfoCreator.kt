/*
 * Rebuilds an AddressInfo from a parcel. Each call sets up a fresh metadata configuration and
 * ObjectReader, then reads the one string that AddressInfo.writeToParcel wrote. It hands that
 * string, with the addresses entity sets, to EntityParcelReader.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader as DataHolder2
import com.google.android.filament.utils.EntityParcelReader
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel

class AddressInfoCreator : Parcelable.Creator<AddressInfo> {

    override fun createFromParcel(`in`: Parcel): AddressInfo {
        val metadataSource = RequisitionMetadataRegistry.metadataSource
        // Load Service Metadata
        val config = MetadataUtils.createConfig(
            metadataSource,
            "metadata"
        )
        // A new ServiceModel is created on every call rather than reused.
        config.value = ServiceModel()
        val source = MetadataUtils.setMetadata(
            config,
            metadataSource
        )
        source.provider = config
        val context = DataHolder2(source)
        val name = `in`.readString()
        val builder = MetadataUtils.createBuilder(name)
        // The !! throws NullPointerException when createBuilder returns null; note that readString
        // itself can also return null.
        builder!!.name = name
        builder.generatedDefaults = true
        builder.setEs(EntitySets.addresses)
        builder.ui = RequisitionUIServiceEntitySets.addresses
        // The cast throws ClassCastException if readEntity returns anything other than an
        // AddressInfo.
        return EntityParcelReader.readEntity(context, builder, null, null) as AddressInfo
    }

    override fun newArray(size: Int): Array<AddressInfo?> {
        return arrayOfNulls(size)
    }

}
