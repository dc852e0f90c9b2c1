package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/**
 * Unparcels a FavoriteFolder2 from the one string it writes, bound to the deleteFavoriteItems set
 * and type.
 */
class FavoriteFolderCreator2 : Parcelable.Creator<FavoriteFolder2> {
    override fun createFromParcel(parcel: Parcel): FavoriteFolder2? {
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
        element.setEntitySet(EntitySets.deleteFavoriteItemsSet)
        element.table = EntityTables.deleteFavoriteItems
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as FavoriteFolder2?
    }

    override fun newArray(size: Int): Array<FavoriteFolder2?> {
        return arrayOfNulls(size)
    }
}
