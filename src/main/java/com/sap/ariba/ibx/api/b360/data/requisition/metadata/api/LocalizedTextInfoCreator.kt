package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel

class LocalizedTextInfoCreator : Parcelable.Creator<LocalizedTextInfo> {

    /**
     * Rebuilds LocalizedTextInfo from its single parcelled string. pricingElementType is used both
     * for the builder here and for the lookups in LocalizedTextInfo's companion.
     */
    override fun createFromParcel(`in`: Parcel): LocalizedTextInfo {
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
        element.setEntitySet(EntitySets.pricingElementType)
        element.table = RequisitionUIServiceEntitySets.pricingElementType
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as LocalizedTextInfo
    }

    override fun newArray(size: Int): Array<LocalizedTextInfo?> {
        return arrayOfNulls(size)
    }

}
