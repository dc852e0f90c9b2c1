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
 * Rebuilds a WbsMetadata from the single string that its writeToParcel produced.
 */
class WbsMetadataCreator : Parcelable.Creator<WbsMetadata> {
    override fun createFromParcel(`in`: Parcel): WbsMetadata? {
        val serviceModel = RequisitionMetadataRegistry.metadataSource
        // A fresh ServiceModel is built per call, so only the registry's metadataSource is shared
        // between parcels.
        val dataHolder1: TypedHolder = MetadataUtils.createConfig(serviceModel, "metadata")
        dataHolder1.value = ServiceModel()
        val dataProvider: ProxyDataProvider = MetadataUtils.setMetadata(dataHolder1, serviceModel)
        dataProvider.provider = dataHolder1
        val holder: DataHolder2 = DataHolder2(dataProvider)
        // Read as the first and only value, matching the single writeString on the writing side.
        val name: String? = `in`.readString()
        val builder: NamedElement = MetadataUtils.createBuilder(name)
        builder.name = name
        builder.resolved = true
        builder.assignEntitySet(EntitySets.wbsElementValueList)
        // This is the same wbsElementValueList set that WbsMetadata fills in its companion
        // initializer.
        builder.entitySet = RequisitionUIServiceEntitySets.wbsElementValueList
        // A null result passes through the cast as null. A result of any other type throws
        // ClassCastException.
        return a_2.l(holder, builder, null, null) as WbsMetadata?
    }

    override fun newArray(i: Int): Array<WbsMetadata?> {
        return arrayOfNulls(i)
    }
}
