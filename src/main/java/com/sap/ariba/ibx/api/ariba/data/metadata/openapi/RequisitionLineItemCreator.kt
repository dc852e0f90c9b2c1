/*
 * Restores RequisitionLineItem entities from parcels. It builds a config with a fresh
 * ServiceModel, a service using it as provider and an ObjectReader, then reads the parcel string
 * as a line item set entity.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.core.ObjectReader
import com.google.android.filament.utils.EntityParcelReader
import odata.model.ServiceModel

class RequisitionLineItemCreator : Parcelable.Creator<RequisitionLineItem> {
    override fun createFromParcel(parcel: Parcel): RequisitionLineItem? {
        val engine = ServiceRegistry.engine
        val store = MetadataUtils.createConfig(engine, "metadata")
        // The metadata is assigned before createService, and the store is made the provider
        // afterwards, so the reader is created on a complete service.
        store.metadata = ServiceModel()
        val service = MetadataUtils.createService(store, engine)
        service.provider = store
        val reader = ObjectReader(service)
        val key = parcel.readString()
        val namedEntityBuilder = MetadataUtils.createBuilder(key)
        namedEntityBuilder.name = key
        // Every line item read from a parcel is marked new, whatever its state was before writing.
        namedEntityBuilder.isNew = true
        namedEntityBuilder.setEntitySet(EntitySets.lineItemSet)
        namedEntityBuilder.entityType = EdmTypes.lineItem
        // A null read gives null, and an object of another class raises ClassCastException instead
        // of being returned.
        return EntityParcelReader.readEntity(reader, namedEntityBuilder, null, null) as RequisitionLineItem?
    }

    override fun newArray(size: Int): Array<RequisitionLineItem?> {
        return arrayOfNulls(size)
    }
}
