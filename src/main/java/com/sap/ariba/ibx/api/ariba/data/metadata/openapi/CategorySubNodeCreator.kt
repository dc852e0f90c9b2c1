/*
 * Builds a new metadata configuration and ObjectReader on each createFromParcel call. It then
 * reads the one string the entity wrote, names a builder after it and binds that builder to the
 * categorySubNodeSet entity set and table. Finally it passes reader and builder to
 * EntityParcelReader.readEntity.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import reader.ObjectReader
import odata.model.ServiceModel

/** Rebuilds a CategorySubNode entity from the JSON string its writeToParcel stores. */
class CategorySubNodeCreator: Parcelable.Creator<CategorySubNode> {
    override fun createFromParcel(parcel: Parcel): CategorySubNode? {
        val engine = ServiceRegistry.engine
        // The config gets an empty ServiceModel and goes through setMetadata, and the returned
        // config points back to it through source; the reader is built only after this chain.
        val metadataConfig = MetadataUtils.createConfig(engine, "metadata")
        metadataConfig.value = ServiceModel()
        val updatedConfig = MetadataUtils.setMetadata(metadataConfig, engine)
        updatedConfig.source = metadataConfig
        val reader = ObjectReader(updatedConfig)

        // readString returns null if null was written, and that null is passed on to createBuilder
        // unchanged.
        val varName = parcel.readString()
        val metadata = MetadataUtils.createBuilder(varName)
        metadata.name = varName
        metadata.required = true
        metadata.assignEntitySet(EntitySets.categorySubNodeSet)
        metadata.table = EntityTables.categorySubNode
        // A null result stays null; an entity of any other class makes the cast throw
        // ClassCastException.
        return (com.google.android.filament.utils.EntityParcelReader.readEntity(reader, metadata, null, null) as CategorySubNode?)
    }

    override fun newArray(size: Int): Array<CategorySubNode?> {
        // Returns an array of nulls of the requested size, as Parcelable.Creator expects; size 0
        // gives an empty array.
        return arrayOfNulls(size)
    }
}
