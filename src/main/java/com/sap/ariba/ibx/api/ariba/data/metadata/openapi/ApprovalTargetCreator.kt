/*
 * Recreates an ApprovalTarget from the JSON string produced by ApprovalTarget.writeToParcel. Every
 * call sets up a fresh configuration, an empty ServiceModel, a provider and a KnownEntityCache. A
 * builder bound to the approval target set and type is then handed to EntityParcelReader.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import cache.KnownEntityCache
import odata.model.ServiceModel

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "unused")
public class ApprovalTargetCreator : Parcelable.Creator<ApprovalTarget> {
    override fun createFromParcel(parcel: Parcel): ApprovalTarget {
        val context = ServiceRegistry.engine
        val configuration = MetadataUtils.createConfig(context, "metadata")

        configuration.value = ServiceModel()
        // Order matters as written: model first, then setMetadata, then the back-link, then the
        // cache built on the linked provider.
        val provider = MetadataUtils.setMetadata(configuration, context)
        provider.provider = configuration
        val cache = KnownEntityCache(provider)

        // create ApprovalTarget instance from parcel (string: JSON document)
        val text = parcel.readString()
        // The JSON text is passed to createBuilder and also stored as the builder's name.
        val state = MetadataUtils.createBuilder(text)
        state.name = text
        state.enabled = true
        state.assignEntitySet(EntitySets.approvalTargetSet)
        state.type = EdmTypes.approvalTarget
        // A null result or a result of another type makes the cast throw.
        return com.google.android.filament.utils.EntityParcelReader.readEntity(cache, state, null, null) as ApprovalTarget
    }

    /**
     * All slots are null; a negative size throws.
     */
    override fun newArray(size: Int): Array<ApprovalTarget?> {
        return kotlin.arrayOfNulls<ApprovalTarget>(size)
    }
}
