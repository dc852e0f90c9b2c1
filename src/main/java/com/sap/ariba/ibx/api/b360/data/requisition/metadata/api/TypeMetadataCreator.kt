/*
 * Rebuilds an AccountAssignmentInfo from a parcelled string, following the same config,
 * ObjectReader and readEntity steps as the other creators here. The builder element is tied to
 * RequisitionUIServiceEntitySets.accountingBillingDetails. Each call starts from a fresh
 * ServiceModel and a new ObjectReader.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel
import odata.query.EntitySet

class TypeMetadataCreator : Parcelable.Creator<AccountAssignmentInfo> {
    override fun createFromParcel(`in`: Parcel): AccountAssignmentInfo? {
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
        // As in AccountAssignmentMetadataCreator, setEntitySet gets EntitySet.EMPTY and the named
        // set is given only as the table.
        element.setEntitySet(EntitySet.EMPTY)
        element.table = RequisitionUIServiceEntitySets.accountingBillingDetails
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, element, null, null) as AccountAssignmentInfo?
    }

    override fun newArray(i: Int): Array<AccountAssignmentInfo?> {
        return arrayOfNulls(i)
    }
}
