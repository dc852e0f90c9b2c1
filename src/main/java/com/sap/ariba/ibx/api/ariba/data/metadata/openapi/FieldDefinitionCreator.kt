/*
 * Restores FieldDefinition2 entities from parcels. It uses the schema field set and type on a
 * builder that is named after the single string in the parcel.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.core.ObjectReader
import com.google.android.filament.utils.EntityParcelReader
import odata.model.ServiceModel

class FieldDefinitionCreator : Parcelable.Creator<FieldDefinition2> {
    override fun createFromParcel(parcel: Parcel): FieldDefinition2? {
        val engine = ServiceRegistry.engine
        val store = MetadataUtils.createConfig(engine, "metadata")
        // A fresh ServiceModel is set on the store before the service is created from it, and the
        // store then serves as the service's provider.
        store.metadata = ServiceModel()
        val service = MetadataUtils.createService(store, engine)
        service.provider = store
        val reader = ObjectReader(service)
        val key = parcel.readString()
        val namedEntityBuilder = MetadataUtils.createBuilder(key)
        namedEntityBuilder.name = key
        // Every restored field definition starts out marked new.
        namedEntityBuilder.isNew = true
        namedEntityBuilder.setEntitySet(EntitySets.schemaFieldSet)
        namedEntityBuilder.entityType = EdmTypes.schemaField
        // A null read gives null, and an object of any other class raises ClassCastException.
        return EntityParcelReader.readEntity(reader, namedEntityBuilder, null, null) as FieldDefinition2?
    }

    override fun newArray(size: Int): Array<FieldDefinition2?> {
        return arrayOfNulls(size)
    }
}
