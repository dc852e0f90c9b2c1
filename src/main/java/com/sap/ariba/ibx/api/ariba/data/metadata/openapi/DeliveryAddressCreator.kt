/*
 * Reconstructs a DeliveryAddress from the JSON string in a Parcel. Each call creates a fresh
 * configuration with an empty ServiceModel, links the provider from setMetadata back to it, and
 * wraps that provider in a KnownEntityCache. A builder bound to the delivery address set and type
 * then goes to EntityParcelReader.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import cache.KnownEntityCache
import odata.model.ServiceModel

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "unused")
public class DeliveryAddressCreator : Parcelable.Creator<DeliveryAddress> {
    override fun createFromParcel(parcel: Parcel): DeliveryAddress {
        val context = ServiceRegistry.engine
        val configuration = MetadataUtils.createConfig(context, "metadata")

        configuration.value = ServiceModel()
        // setMetadata runs only after the model is attached, and the back-link is set before the
        // cache is built.
        val provider = MetadataUtils.setMetadata(configuration, context)
        provider.provider = configuration
        val cache = KnownEntityCache(provider)

        // create DeliveryAddress instance from parcel (string: JSON document)
        val text = parcel.readString()
        // The JSON text both seeds the builder and becomes its name.
        val state = MetadataUtils.createBuilder(text)
        state.name = text
        state.enabled = true
        state.assignEntitySet(EntitySets.deliveryAddressSet)
        state.type = EdmTypes.deliveryAddress
        // Throws if the reader gives null or a non-DeliveryAddress.
        return com.google.android.filament.utils.EntityParcelReader.readEntity(cache, state, null, null) as DeliveryAddress
    }

    override fun newArray(size: Int): Array<DeliveryAddress?> {
        // Slots are null; size 0 yields an empty array.
        return kotlin.arrayOfNulls<DeliveryAddress>(size)
    }
}
