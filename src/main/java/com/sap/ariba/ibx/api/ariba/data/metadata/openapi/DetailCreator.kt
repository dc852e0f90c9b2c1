/*
 * Builds an Operation from a parcel by reading one JSON string and parsing it, through an
 * ObjectReader over ServiceRegistry.engine, as an entity of the requisition-state set and table.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

// Parcelable Creator
public class DetailCreator : Parcelable.Creator<Operation> {
    override fun createFromParcel(parcel: Parcel): Operation {
        // A new config, ServiceModel, provider and reader are built on every call, so nothing is
        // reused across parcels.
        val model = ServiceRegistry.engine
        val config = MetadataUtils.createConfig(model, "metadata")
        config.value = ServiceModel()
        val provider = MetadataUtils.setMetadata(config, model)
        provider.provider = config
        val reader = ObjectReader(provider)
        val text = parcel.readString()
        val element = MetadataUtils.createBuilder(text)
        element.name = text
        element.required = true
        element.setEntitySet(EntitySets.requisitionStateSet)
        element.table = EntityTables.requisitionState
        // The cast throws if the parsed entity is null or not an Operation.
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, element, null, null) as Operation
    }

    override fun newArray(size: Int): Array<Operation?> = arrayOfNulls(size)
}
