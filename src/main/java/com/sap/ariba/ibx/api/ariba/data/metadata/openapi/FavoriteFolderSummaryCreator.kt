/*
 * Rebuilds a FavoriteFolderSummary from a parcel by reading one string and passing it to
 * EntityParcelReader. The EntityBuilder it passes is tied to favoriteItemSet and the favoriteItem
 * table, the same table FavoriteFolderSummary's companion reads its properties from.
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

public class FavoriteFolderSummaryCreator : Parcelable.Creator<FavoriteFolderSummary> {
    // Rebuilds the entity from the JSON string written by writeToParcel
    public override fun createFromParcel(parcel: Parcel): FavoriteFolderSummary? {
        val engine: ServiceModel = ServiceRegistry.engine
        val builder: ProviderBuilder = MetadataUtils.createConfig(engine, "metadata")
        // A fresh ServiceModel replaces any value createConfig put on the builder.
        builder.value = ServiceModel()
        val socket: ModelSocket = MetadataUtils.setMetadata(builder, engine)
        socket.provider = builder
        val reader: ObjectReader = ObjectReader(socket)
        val name: String? = parcel.readString()
        // The string read from the parcel is used both to create the builder and as its name.
        val entityBuilder: EntityBuilder = MetadataUtils.createBuilder(name)
        entityBuilder.name = name
        entityBuilder.required = true
        entityBuilder.setEntitySet(EntityKeys.favoriteItemSet)
        entityBuilder.table = EntityTables.favoriteItem
        return EntityParcelReader.readEntity(reader, entityBuilder, null, null) as FavoriteFolderSummary?
    }

    public override fun newArray(size: Int): Array<FavoriteFolderSummary?> {
        return arrayOfNulls<FavoriteFolderSummary>(size)
    }
}
