/*
 * Turns a parcel string back into a FavoriteFolder2. It builds metadata, a service and a reader,
 * then asks EntityParcelReader for an entity from the deleteFavoriteItems set and type.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.core.ObjectReader
import com.google.android.filament.utils.EntityParcelReader
import odata.model.ServiceModel

class FavoriteFolderCreator2 : Parcelable.Creator<FavoriteFolder2> {
    override fun createFromParcel(parcel: Parcel): FavoriteFolder2? {
        val engine = ServiceRegistry.engine
        val store = MetadataUtils.createConfig(engine, "metadata")
        // The metadata is in place before createService, and the provider is set right after, so
        // the reader is built on a fully wired service.
        store.metadata = ServiceModel()
        val service = MetadataUtils.createService(store, engine)
        service.provider = store
        val reader = ObjectReader(service)
        val key = parcel.readString()
        val namedEntityBuilder = MetadataUtils.createBuilder(key)
        // The builder is named after the parcel string and always marked new, so an unparcelled
        // folder never keeps the state it had before writing.
        namedEntityBuilder.name = key
        namedEntityBuilder.isNew = true
        namedEntityBuilder.setEntitySet(EntitySets.deleteFavoriteItemsSet)
        namedEntityBuilder.entityType = EdmTypes.deleteFavoriteItems
        // A null read gives null, and a read of another class throws ClassCastException.
        return EntityParcelReader.readEntity(reader, namedEntityBuilder, null, null) as FavoriteFolder2?
    }

    override fun newArray(size: Int): Array<FavoriteFolder2?> {
        return arrayOfNulls(size)
    }
}
