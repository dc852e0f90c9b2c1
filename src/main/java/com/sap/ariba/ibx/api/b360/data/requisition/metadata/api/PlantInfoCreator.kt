package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel

class PlantInfoCreator : Parcelable.Creator<PlantInfo> {

    /**
     * Reads back the one string that PlantInfo.writeToParcel writes, so the two must stay in step.
     * The string becomes the builder name.
     */
    override fun createFromParcel(`in`: Parcel): PlantInfo {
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
        element.setEntitySet(EntitySets.plantPurchasingOrganizationsCollection)
        element.table = RequisitionUIServiceEntitySets.plantPurchasingOrganizationsCollection
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as PlantInfo
    }

    override fun newArray(size: Int): Array<PlantInfo?> {
        return arrayOfNulls(size)
    }

}
