/*
 * Recreates a ShipToLine from the JSON string produced by ShipToLine.writeToParcel. Each call
 * builds its own configuration, empty ServiceModel, linked provider and KnownEntityCache. It then
 * binds a builder to the ship-to line set and type before EntityParcelReader creates the entity.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import cache.KnownEntityCache
import odata.model.ServiceModel

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "unused")
public class ShipToLineCreator : Parcelable.Creator<ShipToLine> {
    override fun createFromParcel(parcel: Parcel): ShipToLine {
        val context = ServiceRegistry.engine
        val configuration = MetadataUtils.createConfig(context, "metadata")

        configuration.value = ServiceModel()
        // The model is set before setMetadata, and the back-link is set before the cache is
        // created.
        val provider = MetadataUtils.setMetadata(configuration, context)
        provider.provider = configuration
        val cache = KnownEntityCache(provider)

        // create ShipToLine instance from parcel (string: JSON document)
        val text = parcel.readString()
        // The raw text becomes the builder's name too.
        val state = MetadataUtils.createBuilder(text)
        state.name = text
        state.enabled = true
        state.assignEntitySet(EntitySets.shipToLineSet)
        state.type = EdmTypes.shipToLine
        // Throws if the reader returns null or a non-ShipToLine.
        return com.google.android.filament.utils.EntityParcelReader.readEntity(cache, state, null, null) as ShipToLine
    }

    /**
     * Every slot is null.
     */
    override fun newArray(size: Int): Array<ShipToLine?> {
        return kotlin.arrayOfNulls<ShipToLine>(size)
    }
}
