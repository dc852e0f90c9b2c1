/*
 * Recreates LineItemFields entities from parcels. It wires a fresh metadata model into a config
 * and service, then reads the parcel string as an entity of the line item fields set and type.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.core.ObjectReader
import com.google.android.filament.utils.EntityParcelReader
import odata.model.ServiceModel

class LineItemFieldsCreator : Parcelable.Creator<LineItemFields> {
    override fun createFromParcel(parcel: Parcel): LineItemFields? {
        val engine = ServiceRegistry.engine
        val store = MetadataUtils.createConfig(engine, "metadata")
        // The store needs its metadata before createService, and the provider link is set right
        // after, before the reader exists.
        store.metadata = ServiceModel()
        val service = MetadataUtils.createService(store, engine)
        service.provider = store
        val reader = ObjectReader(service)
        val key = parcel.readString()
        val namedEntityBuilder = MetadataUtils.createBuilder(key)
        namedEntityBuilder.name = key
        // Entities restored here are always marked new, whatever state they had when written.
        namedEntityBuilder.isNew = true
        namedEntityBuilder.setEntitySet(EntitySets.lineItemFieldsSet)
        namedEntityBuilder.entityType = EdmTypes.lineItemFields
        // A null read returns null, and a read of another class throws ClassCastException.
        return EntityParcelReader.readEntity(reader, namedEntityBuilder, null, null) as LineItemFields?
    }

    override fun newArray(size: Int): Array<LineItemFields?> {
        return arrayOfNulls(size)
    }
}
