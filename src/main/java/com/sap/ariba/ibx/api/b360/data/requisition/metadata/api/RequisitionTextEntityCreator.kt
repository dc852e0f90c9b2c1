package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel

class RequisitionTextEntityCreator : Parcelable.Creator<RequisitionTextEntity> {
    // Rebuilds the entity from the JSON text written by writeToParcel
    override fun createFromParcel(parcel: Parcel): RequisitionTextEntity? {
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
        element.setEntitySet(EntitySets.requisitionStatusTexts)
        element.table = RequisitionUIServiceEntitySets.requisitionStatusTexts
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as RequisitionTextEntity?
    }

    override fun newArray(size: Int): Array<RequisitionTextEntity?> {
        return arrayOfNulls(size)
    }

}
