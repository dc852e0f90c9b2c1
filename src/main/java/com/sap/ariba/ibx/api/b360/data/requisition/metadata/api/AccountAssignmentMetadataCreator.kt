/*
 * Rebuilds an AccountAssignmentMetadata from the single string its writeToParcel stores. Each call
 * builds a fresh configuration over RequisitionMetadataRegistry.metadata and wraps it in an
 * ObjectReader. It then hands that reader, plus a builder element made from the text, to
 * EntityParcelReader.readEntity.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel
import odata.query.EntitySet

class AccountAssignmentMetadataCreator : Parcelable.Creator<AccountAssignmentMetadata> {
    override fun createFromParcel(`in`: Parcel): AccountAssignmentMetadata? {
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
        // EntitySet.EMPTY is passed as the entity set, and accountAssignments is given only as the
        // table.
        element.setEntitySet(EntitySet.EMPTY)
        element.table = RequisitionUIServiceEntitySets.accountAssignments
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, element, null, null) as AccountAssignmentMetadata?
    }

    override fun newArray(i: Int): Array<AccountAssignmentMetadata?> {
        return arrayOfNulls(i)
    }
}
