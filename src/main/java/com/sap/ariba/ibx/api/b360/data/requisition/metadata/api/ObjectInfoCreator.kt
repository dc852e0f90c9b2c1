package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader as DataHolder2
import com.google.android.filament.utils.EntityParcelReader
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel
import odata.query.EntitySet

/**
 * Creates instances of `CostCenter` from a `Parcel`.
 */
class ObjectInfoCreator : Parcelable.Creator<CostCenter> {
        /**
     * Creates a concrete instance of `CostCenter` from a `Parcel`.
     * @param `in` A `Parcel` containing a flattened `CostCenter` instance.
     * @return A concrete instance of `CostCenter`.
     */
    override fun createFromParcel(`in`: Parcel): CostCenter {
        // Rebuilds the object from the one string written when it was parcelled. Metadata setup is
        // repeated on every call.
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
        // !! throws NullPointerException if createBuilder returns null for the parcelled name.
        builder!!.name = name
        builder.generatedDefaults = true
        // Passes EntitySet.EMPTY. billingDetails reaches the builder only through builder.ui.
        builder.setEs(EntitySet.EMPTY)
        builder.ui = RequisitionUIServiceEntitySets.billingDetails
        // The cast throws if the result is null or of another type.
        return EntityParcelReader.readEntity(context, builder, null, null) as CostCenter
    }

    /**
     * Creates a new array of `CostCenter`.
     * @param `size` The size of the requested `CostCenter` array.
     * @return An array of `CostCenter`.
     */
    override fun newArray(size: Int): Array<CostCenter?> {
        // Every slot starts null. A size of 0 gives an empty array.
        return arrayOfNulls(size)
    }
}
