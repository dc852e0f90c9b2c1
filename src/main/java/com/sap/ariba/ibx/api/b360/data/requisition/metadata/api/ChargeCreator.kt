/*
 * Rebuilds a Charge from the string that Charge.writeToParcel wrote. On each call,
 * createFromParcel wraps the shared RequisitionMetadataRegistry.metadata model in a new config,
 * provider and ObjectReader, then reads the entity from the string against chargeDetail.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel

class ChargeCreator : Parcelable.Creator<Charge> {
    override fun createFromParcel(parcel: Parcel): Charge {
        val model = RequisitionMetadataRegistry.metadata
        val config = MetadataUtils.createConfig(model, "metadata")
        config.value = ServiceModel()
        val provider = MetadataUtils.setMetadata(config, model)
        provider.provider = config
        val reader = ObjectReader(provider)
        val text = parcel.readString()
        val element = MetadataUtils.createBuilder(text)
        element.name = text
        element.required = true
        element.setEntitySet(EntitySets.chargeDetail)
        element.table = RequisitionUIServiceEntitySets.chargeDetail
        // The as cast throws ClassCastException if readEntity returns anything other than a
        // Charge.
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, element, null, null) as Charge
    }

    override fun newArray(size: Int): Array<Charge?> {
        return arrayOfNulls(size)
    }
}
