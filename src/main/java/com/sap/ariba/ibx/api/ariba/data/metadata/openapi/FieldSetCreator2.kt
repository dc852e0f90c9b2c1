/*
 * Reads a FieldSet2 from a parcel. It builds metadata, a service and a reader, then resolves the
 * parcel string as a schema-set entity.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.core.ObjectReader
import com.google.android.filament.utils.EntityParcelReader
import odata.model.ServiceModel

class FieldSetCreator2 : Parcelable.Creator<FieldSet2> {
    override fun createFromParcel(parcel: Parcel): FieldSet2? {
        val engine = ServiceRegistry.engine
        val store = MetadataUtils.createConfig(engine, "metadata")
        // The metadata must be set before createService so the service is built on it, and the
        // provider is assigned afterwards.
        store.metadata = ServiceModel()
        val service = MetadataUtils.createService(store, engine)
        service.provider = store
        val reader = ObjectReader(service)
        val key = parcel.readString()
        val namedEntityBuilder = MetadataUtils.createBuilder(key)
        namedEntityBuilder.name = key
        // Restored schemas are always marked new.
        namedEntityBuilder.isNew = true
        namedEntityBuilder.setEntitySet(EntitySets.schemaSet)
        namedEntityBuilder.entityType = EdmTypes.schema
        // A null read returns null, and any other class throws ClassCastException.
        return EntityParcelReader.readEntity(reader, namedEntityBuilder, null, null) as FieldSet2?
    }

    override fun newArray(size: Int): Array<FieldSet2?> {
        return arrayOfNulls(size)
    }
}
