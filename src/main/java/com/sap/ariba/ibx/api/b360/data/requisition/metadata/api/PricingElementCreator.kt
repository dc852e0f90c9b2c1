package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel
import odata.query.EntitySet

class PricingElementCreator : Parcelable.Creator<PricingElementInfo> {

    /**
     * Builds PricingElementInfo from the one string written by its writeToParcel. A fresh
     * ServiceModel is created on every call.
     */
    override fun createFromParcel(`in`: Parcel): PricingElementInfo {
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
        element.table = RequisitionUIServiceEntitySets.pricingElements
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as PricingElementInfo
    }

    override fun newArray(size: Int): Array<PricingElementInfo?> {
        return arrayOfNulls(size)
    }

}
