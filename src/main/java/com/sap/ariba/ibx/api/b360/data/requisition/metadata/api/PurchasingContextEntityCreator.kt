package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel

/**
 * Entity Purchasing Context
 */
class PurchasingContextEntityCreator : Parcelable.Creator<PurchasingContextSummaryEntity> {
    // Rebuilds the entity from the JSON text written by writeToParcel
    override fun createFromParcel(parcel: Parcel): PurchasingContextSummaryEntity? {
        val model = RequisitionMetadataRegistry.metadata
        val config = MetadataUtils.createConfig(model, "metadata")
        config.value = ServiceModel()
        val provider = MetadataUtils.setMetadata(config, model)
        provider.provider = config
        val reader = ObjectReader(provider)
        val text = parcel.readString()
        val element = MetadataUtils.createBuilder(text)
        element.name = text
        element.required = true
        element.setEntitySet(EntitySets.filteredPurchasingOrganizationsCollection)
        element.table = RequisitionUIServiceEntitySets.filteredPurchasingOrganizationsCollection
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as PurchasingContextSummaryEntity?
    }

    /**
     * Elements start as null; size 0 gives an empty array, and a negative size throws
     * NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<PurchasingContextSummaryEntity?> {
        return arrayOfNulls(size)
    }

}
