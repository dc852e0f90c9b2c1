/*
 * Turns the JSON string written by NameField.writeToParcel back into a NameField. Every read
 * builds a separate configuration, empty ServiceModel, linked provider and KnownEntityCache. A
 * builder bound to the name entity set and type is then passed to EntityParcelReader.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import cache.KnownEntityCache
import odata.model.ServiceModel

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "unused")
public class NameFieldCreator : Parcelable.Creator<NameField> {
    override fun createFromParcel(parcel: Parcel): NameField {
        val context = ServiceRegistry.engine
        val configuration = MetadataUtils.createConfig(context, "metadata")

        configuration.value = ServiceModel()
        // Model first, then setMetadata, then the back-link, so the cache receives a linked
        // provider.
        val provider = MetadataUtils.setMetadata(configuration, context)
        provider.provider = configuration
        val cache = KnownEntityCache(provider)

        // create NameField instance from parcel (string: JSON document)
        val text = parcel.readString()
        // The JSON text is also stored as the builder's name.
        val state = MetadataUtils.createBuilder(text)
        state.name = text
        state.enabled = true
        state.assignEntitySet(EntitySets.nameSet)
        state.type = EdmTypes.name
        // Throws if the result is null or not a NameField.
        return com.google.android.filament.utils.EntityParcelReader.readEntity(cache, state, null, null) as NameField
    }

    /**
     * All slots start null.
     */
    override fun newArray(size: Int): Array<NameField?> {
        return kotlin.arrayOfNulls<NameField>(size)
    }
}
