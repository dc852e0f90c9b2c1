/*
 * Rebuilds a ShippingFieldSet from the single JSON string in a Parcel. Each call creates its own
 * configuration with an empty ServiceModel, links the provider from setMetadata back to it, and
 * wraps it in a KnownEntityCache. A builder bound to EntitySets.shippingFieldsSet and
 * EdmTypes.shippingFields then goes to EntityParcelReader.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import cache.KnownEntityCache
import odata.model.ServiceModel

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "unused")
public class UnitPriceCreator2 : Parcelable.Creator<ShippingFieldSet> {
    override fun createFromParcel(parcel: Parcel): ShippingFieldSet {
        val context = ServiceRegistry.engine
        val configuration = MetadataUtils.createConfig(context, "metadata")

        configuration.value = ServiceModel()
        // Attaching the model first and linking the provider before building the cache keeps the
        // same order as the other creators.
        val provider = MetadataUtils.setMetadata(configuration, context)
        provider.provider = configuration
        val cache = KnownEntityCache(provider)

        // create ShippingFieldSet instance from parcel (string: JSON document)
        val text = parcel.readString()
        // The JSON text seeds the builder and is also assigned as its name.
        val state = MetadataUtils.createBuilder(text)
        state.name = text
        state.enabled = true
        state.assignEntitySet(EntitySets.shippingFieldsSet)
        state.type = EdmTypes.shippingFields
        // Throws if the result is null or not a ShippingFieldSet.
        return com.google.android.filament.utils.EntityParcelReader.readEntity(cache, state, null, null) as ShippingFieldSet
    }

    /**
     * Returns size null slots; a negative size throws.
     */
    override fun newArray(size: Int): Array<ShippingFieldSet?> {
        return kotlin.arrayOfNulls<ShippingFieldSet>(size)
    }
}
