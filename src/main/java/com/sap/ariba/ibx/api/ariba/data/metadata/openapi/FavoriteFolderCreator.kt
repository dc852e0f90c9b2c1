/*
 * Rebuilds a FavoriteFolder from a parcel. One string is read and parsed by EntityParcelReader as
 * an entity of favoriteFolderSet on the favoriteFolder table. The parse goes through an
 * ObjectReader on a socket whose provider is built from ServiceRegistry.engine.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.filament.utils.EntityParcelReader
import core.ObjectReader
import odata.model.ServiceModel
import odata.EntityBuilder
import odata.ModelSocket
import provider.ProviderBuilder

public class FavoriteFolderCreator : Parcelable.Creator<FavoriteFolder> {
    // Rebuilds the entity from the JSON string written by writeToParcel
    public override fun createFromParcel(parcel: Parcel): FavoriteFolder? {
        val engine: ServiceModel = ServiceRegistry.engine
        val builder: ProviderBuilder = MetadataUtils.createConfig(engine, "metadata")
        builder.value = ServiceModel()
        val socket: ModelSocket = MetadataUtils.setMetadata(builder, engine)
        // The socket returned by setMetadata gets the same builder as its provider before the
        // reader is created on it.
        socket.provider = builder
        val reader: ObjectReader = ObjectReader(socket)
        val name: String? = parcel.readString()
        val entityBuilder: EntityBuilder = MetadataUtils.createBuilder(name)
        entityBuilder.name = name
        entityBuilder.required = true
        entityBuilder.setEntitySet(EntityKeys.favoriteFolderSet)
        entityBuilder.table = EntityTables.favoriteFolder
        // No fallback is tried: a null from readEntity is returned as is, and a result that is not
        // a FavoriteFolder fails the cast.
        return EntityParcelReader.readEntity(reader, entityBuilder, null, null) as FavoriteFolder?
    }

    public override fun newArray(size: Int): Array<FavoriteFolder?> {
        return arrayOfNulls<FavoriteFolder>(size)
    }
}
