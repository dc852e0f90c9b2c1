/*
 * Creates AdHocAddress2 objects from parcels. It goes through the same config, service and reader
 * setup as the other creators, but binds the builder to the ad hoc address value set and its type.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.core.ObjectReader
import com.google.android.filament.utils.EntityParcelReader
import odata.model.ServiceModel

class ContentCreator : Parcelable.Creator<AdHocAddress2> {
    override fun createFromParcel(parcel: Parcel): AdHocAddress2? {
        val engine = ServiceRegistry.engine
        val store = MetadataUtils.createConfig(engine, "metadata")
        // A new ServiceModel is assigned before the service is built, so the reader sees metadata
        // set up by this call.
        store.metadata = ServiceModel()
        val service = MetadataUtils.createService(store, engine)
        service.provider = store
        val reader = ObjectReader(service)
        val key = parcel.readString()
        // The string read from the parcel both seeds the builder and becomes its name. Whatever
        // readString returns, including null, is passed on unchanged.
        val namedEntityBuilder = MetadataUtils.createBuilder(key)
        namedEntityBuilder.name = key
        namedEntityBuilder.isNew = true
        namedEntityBuilder.setEntitySet(EntitySets.adHocAddressValueSet)
        namedEntityBuilder.entityType = EdmTypes.adHocAddressValue
        // The result is null when readEntity yields null. A non-null result that is not an
        // AdHocAddress2 throws ClassCastException.
        return EntityParcelReader.readEntity(reader, namedEntityBuilder, null, null) as AdHocAddress2?
    }

    override fun newArray(size: Int): Array<AdHocAddress2?> {
        return arrayOfNulls(size)
    }
}
