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
 * Rebuilds a DeliveryDetailsMetadata from the one string its writeToParcel wrote.
 */
class DeliveryDetailsMetadataCreator : Parcelable.Creator<DeliveryDetailsMetadata> {
    override fun createFromParcel(`in`: Parcel): DeliveryDetailsMetadata? {
        val serviceModel = RequisitionMetadataRegistry.metadataSource
        val dataHolder1: TypedHolder = MetadataUtils.createConfig(serviceModel, "metadata")
        dataHolder1.value = ServiceModel()
        val dataProvider: ProxyDataProvider = MetadataUtils.setMetadata(dataHolder1, serviceModel)
        // The provider is pointed back at the holder that carries it before both are wrapped in
        // the DataHolder2 below.
        dataProvider.provider = dataHolder1
        val holder: DataHolder2 = DataHolder2(dataProvider)
        // May be null. It is used as is for the builder and for its name.
        val name: String? = `in`.readString()
        val builder: NamedElement = MetadataUtils.createBuilder(name)
        builder.name = name
        builder.resolved = true
        builder.assignEntitySet(EntitySets.orderSummary)
        // This is the same orderSummary set that DeliveryDetailsMetadata registers its properties
        // on.
        builder.entitySet = RequisitionUIServiceEntitySets.orderSummary
        // A null result stays null, and a result of any other type throws ClassCastException.
        return a_2.l(holder, builder, null, null) as
                DeliveryDetailsMetadata?
    }

    /**
     * The slots stay null until the framework fills them.
     */
    override fun newArray(i: Int): Array<DeliveryDetailsMetadata?> {
        return arrayOfNulls(i)
    }
}
