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
 * Rebuilds an AccountAssignmentInfo from a single string read from the parcel.
 */
class TypeMetadataCreator : Parcelable.Creator<AccountAssignmentInfo> {
    override fun createFromParcel(`in`: Parcel): AccountAssignmentInfo? {
        val serviceModel = RequisitionMetadataRegistry.metadataSource
        val dataHolder1: TypedHolder = MetadataUtils.createConfig(serviceModel, "metadata")
        // A fresh ServiceModel is built per call, so nothing set up here is shared between parcels
        // except the registry's metadataSource.
        dataHolder1.value = ServiceModel()
        val dataProvider: ProxyDataProvider = MetadataUtils.setMetadata(dataHolder1, serviceModel)
        dataProvider.provider = dataHolder1
        val holder: DataHolder2 = DataHolder2(dataProvider)
        // May be null. It is used as is for the builder and for its name.
        val name: String? = `in`.readString()
        val builder: NamedElement = MetadataUtils.createBuilder(name)
        builder.name = name
        builder.resolved = true
        // EMPTY is passed here. The set bound to the rebuilt entity is assigned on the next line.
        builder.assignEntitySet(EntitySet.EMPTY)
        builder.entitySet = RequisitionUIServiceEntitySets.accountingBillingDetails
        // A null result passes through as null, and a result of any other type throws
        // ClassCastException.
        return a_2.l(holder, builder, null, null) as
                AccountAssignmentInfo?
    }

    override fun newArray(i: Int): Array<AccountAssignmentInfo?> {
        return arrayOfNulls(i)
    }
}
