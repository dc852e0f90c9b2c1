package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import com.google.android.filament.utils.a_2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import app.core.DataHolder2
import holder.TypedHolder
import odata.model.ServiceModel
import odata.query.NamedElement
import odata.query.ProxyDataProvider

/**
 * Rebuilds an OrderMetadata from the single string written by its writeToParcel.
 */
class OrderMetadataCreator : Parcelable.Creator<OrderMetadata> {
    override fun createFromParcel(`in`: Parcel): OrderMetadata? {
        val serviceModel = RequisitionMetadataRegistry.metadataSource
        val dataHolder1: TypedHolder = MetadataUtils.createConfig(serviceModel, "metadata")
        // A fresh ServiceModel is built per call, so only the registry's metadataSource is shared
        // between parcels.
        dataHolder1.value = ServiceModel()
        val dataProvider: ProxyDataProvider = MetadataUtils.setMetadata(dataHolder1, serviceModel)
        dataProvider.provider = dataHolder1
        val holder: DataHolder2 = DataHolder2(dataProvider)
        // Read as the only value, matching the single writeString on the writing side.
        val name: String? = `in`.readString()
        val builder: NamedElement = MetadataUtils.createBuilder(name)
        builder.name = name
        builder.resolved = true
        builder.assignEntitySet(EntitySets.ordersValueList)
        // This is the same ordersValueList set that OrderMetadata fills in its companion
        // initializer.
        builder.entitySet = RequisitionUIServiceEntitySets.ordersValueList
        // A null result stays null. Any other type throws ClassCastException.
        return a_2.l(holder, builder, null, null) as OrderMetadata?
    }

    override fun newArray(i: Int): Array<OrderMetadata?> {
        return arrayOfNulls(i)
    }
}
