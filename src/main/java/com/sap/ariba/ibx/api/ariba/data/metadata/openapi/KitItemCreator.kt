/*
 * Rebuilds a KitItem from the JSON string its writeToParcel wrote. A fresh reader is assembled
 * from ServiceRegistry.engine, a builder is aimed at the kit-item entity set and type, and
 * EntityParcelReader.readEntity parses the text.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel
import reader.ObjectReader

class KitItemCreator: Parcelable.Creator<KitItem> {
    override fun createFromParcel(parcel: Parcel): KitItem {
        // All of the setup is recreated for each parcel.
        val model = ServiceRegistry.engine
        val config = createConfig(model, "metadata")
        config.conversionProvider = ServiceModel()
        val provider = setMetadata(config, model)
        provider.provider = config
        val objectReader = ObjectReader(provider)
        // Takes the one string the writer produced, at the current parcel position.
        val input = parcel.readString()
        val builder = createBuilder(input)
        builder.name = input
        builder.hasStream = true
        builder.setEntitySet(entitySets.kitItemSet)
        builder.entityType = entityTables.kitItem
        val adapter = com.google.android.filament.utils.EntityParcelReader.readEntity(objectReader, builder, null, null)
        // The as cast throws if the parsed entity is not a KitItem.
        return adapter as KitItem
    }
    /**
     * Null-filled array, as the Parcelable.Creator contract expects.
     */
    override fun newArray(size: Int) = arrayOfNulls<KitItem>(size)
}
