package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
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
        val model = RequisitionMetadataRegistry.metadata
        val config = MetadataUtils.createConfig(model, "metadata")
        config.value = ServiceModel()
        val provider = MetadataUtils.setMetadata(config, model)
        provider.provider = config
        val reader = ObjectReader(provider)
        val text = `in`.readString()
        val element = MetadataUtils.createBuilder(text)
        element.name = text
        element.required = true
        element.setEntitySet(EntitySet.EMPTY)
        element.table = RequisitionUIServiceEntitySets.billingDetails
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as CostCenter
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
