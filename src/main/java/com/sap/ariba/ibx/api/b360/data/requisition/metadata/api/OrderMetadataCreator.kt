/*
 * Rebuilds an OrderMetadata from its parcelled string through the same config, ObjectReader and
 * readEntity steps as the other creators in this package. The builder element is bound to
 * ordersValueList both as entity set and as table.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel

class OrderMetadataCreator : Parcelable.Creator<OrderMetadata> {
    override fun createFromParcel(`in`: Parcel): OrderMetadata? {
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
        element.setEntitySet(EntitySets.ordersValueList)
        element.table = RequisitionUIServiceEntitySets.ordersValueList
        // The nullable cast lets a null result from readEntity through, but an object of any other
        // type throws ClassCastException here.
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, element, null, null) as OrderMetadata?
    }

    override fun newArray(i: Int): Array<OrderMetadata?> {
        return arrayOfNulls(i)
    }
}
