/*
 * Rebuilds a HeaderFieldSet from the JSON string a Parcel holds. Every call creates its own
 * configuration, provider and KnownEntityCache. It binds a builder to EntitySets.needBySet and
 * EdmTypes.needBy before EntityParcelReader produces the entity.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import cache.KnownEntityCache
import odata.model.ServiceModel

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "unused")
public class ItemCreator : Parcelable.Creator<HeaderFieldSet> {
    override fun createFromParcel(parcel: Parcel): HeaderFieldSet {
        val context = ServiceRegistry.engine
        val configuration = MetadataUtils.createConfig(context, "metadata")

        configuration.value = ServiceModel()
        // The model is attached before setMetadata, and the provider is linked back before the
        // cache wraps it.
        val provider = MetadataUtils.setMetadata(configuration, context)
        provider.provider = configuration
        val cache = KnownEntityCache(provider)

        // create HeaderFieldSet instance from parcel (string: JSON document)
        val text = parcel.readString()
        // The builder's name is set to the raw JSON text.
        val state = MetadataUtils.createBuilder(text)
        state.name = text
        state.enabled = true
        state.assignEntitySet(EntitySets.needBySet)
        state.type = EdmTypes.needBy
        // A null or non-HeaderFieldSet result makes the cast throw.
        return com.google.android.filament.utils.EntityParcelReader.readEntity(cache, state, null, null) as HeaderFieldSet
    }

    /**
     * Returns size slots, each null.
     */
    override fun newArray(size: Int): Array<HeaderFieldSet?> {
        return kotlin.arrayOfNulls<HeaderFieldSet>(size)
    }
}
