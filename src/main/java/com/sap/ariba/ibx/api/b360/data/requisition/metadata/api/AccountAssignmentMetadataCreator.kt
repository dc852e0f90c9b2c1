package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import com.google.android.filament.utils.a_2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import app.core.DataHolder2
import holder.TypedHolder
import odata.model.ServiceModel
import odata.query.EntitySet
import odata.query.NamedElement
import odata.query.ProxyDataProvider

/**
 * Rebuilds an AccountAssignmentMetadata from the single string written by its writeToParcel.
 */
class AccountAssignmentMetadataCreator : Parcelable.Creator<AccountAssignmentMetadata> {
    override fun createFromParcel(`in`: Parcel): AccountAssignmentMetadata? {
        val serviceModel = RequisitionMetadataRegistry.metadataSource
        val dataHolder1: TypedHolder = MetadataUtils.createConfig(serviceModel, "metadata")
        // A fresh ServiceModel is built per call, so nothing set up here is shared between parcels
        // except the registry's metadataSource.
        dataHolder1.value = ServiceModel()
        val dataProvider: ProxyDataProvider = MetadataUtils.setMetadata(dataHolder1, serviceModel)
        dataProvider.provider = dataHolder1
        val holder: DataHolder2 = DataHolder2(dataProvider)
        val name: String? = `in`.readString()
        val builder: NamedElement = MetadataUtils.createBuilder(name)
        builder.name = name
        builder.resolved = true
        // EMPTY is passed here. The set that carries the entity's properties is assigned on the
        // next line.
        builder.assignEntitySet(EntitySet.EMPTY)
        // This is the same accountAssignments set that AccountAssignmentMetadata fills in its
        // companion initializer.
        builder.entitySet = RequisitionUIServiceEntitySets.accountAssignments
        // A null result passes through as null, and any other type throws ClassCastException.
        return a_2.l(
                holder, builder, null, null) as AccountAssignmentMetadata?
    }

    override fun newArray(i: Int): Array<AccountAssignmentMetadata?> {
        return arrayOfNulls(i)
    }
}
