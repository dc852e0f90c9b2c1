/*
 * Rebuilds an AdHocAddress from a parcel. It prepares a metadata config and service around a fresh
 * ServiceModel, then gives the parcel's string to EntityParcelReader through a builder bound to
 * the ad hoc address set and type.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.core.ObjectReader
import com.google.android.filament.utils.EntityParcelReader
import odata.model.ServiceModel

class AdHocAddressCreator : Parcelable.Creator<AdHocAddress> {
    override fun createFromParcel(parcel: Parcel): AdHocAddress? {
        val engine = ServiceRegistry.engine
        val store = MetadataUtils.createConfig(engine, "metadata")
        // The store gets its metadata before createService receives it, and it becomes the
        // service's provider afterwards. The ObjectReader is created only once both steps are
        // done.
        store.metadata = ServiceModel()
        val service = MetadataUtils.createService(store, engine)
        service.provider = store
        val reader = ObjectReader(service)
        val key = parcel.readString()
        val namedEntityBuilder = MetadataUtils.createBuilder(key)
        namedEntityBuilder.name = key
        // Every entity read back is marked new, whatever state it was in when written.
        namedEntityBuilder.isNew = true
        namedEntityBuilder.setEntitySet(EntitySets.adHocAddressSet)
        namedEntityBuilder.entityType = EdmTypes.adHocAddress
        // A null from readEntity comes back as null, while a non-null object of another class
        // raises ClassCastException.
        return EntityParcelReader.readEntity(reader, namedEntityBuilder, null, null) as AdHocAddress?
    }

    override fun newArray(size: Int): Array<AdHocAddress?> {
        return arrayOfNulls(size)
    }
}
