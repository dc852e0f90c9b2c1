/*
 * Reverses WbsMetadata.writeToParcel: it builds a new metadata config and ObjectReader over
 * RequisitionMetadataRegistry.metadata and reads the one parcelled string.
 * EntityParcelReader.readEntity then rebuilds the entity from a builder element named after that
 * text.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel

class WbsMetadataCreator : Parcelable.Creator<WbsMetadata> {
    override fun createFromParcel(`in`: Parcel): WbsMetadata? {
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
        element.setEntitySet(EntitySets.wbsElementValueList)
        element.table = RequisitionUIServiceEntitySets.wbsElementValueList
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, element, null, null) as WbsMetadata?
    }

    /**
     * Returns i empty slots for callers that fill a typed array; a negative i throws
     * NegativeArraySizeException.
     */
    override fun newArray(i: Int): Array<WbsMetadata?> {
        return arrayOfNulls(i)
    }
}
