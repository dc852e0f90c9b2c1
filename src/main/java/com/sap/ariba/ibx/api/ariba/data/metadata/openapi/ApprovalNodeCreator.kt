/*
 * Turns the one JSON string written by ApprovalNode.writeToParcel back into an ApprovalNode. Each
 * read builds its own metadata configuration, provider and KnownEntityCache. It then binds a
 * builder to the approval node entity set and type before EntityParcelReader produces the entity.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import cache.KnownEntityCache
import odata.model.ServiceModel

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "unused")
public class ApprovalNodeCreator : Parcelable.Creator<ApprovalNode> {
    override fun createFromParcel(parcel: Parcel): ApprovalNode {
        val context = ServiceRegistry.engine
        val configuration = MetadataUtils.createConfig(context, "metadata")

        // The ServiceModel is set before setMetadata, and provider.provider is set before
        // KnownEntityCache is built. The cache therefore receives an already linked provider.
        configuration.value = ServiceModel()
        val provider = MetadataUtils.setMetadata(configuration, context)
        provider.provider = configuration
        val cache = KnownEntityCache(provider)

        // create ApprovalNode instance from parcel (string: JSON document)
        val text = parcel.readString()
        // The builder's name is the raw JSON text itself. The builder is then enabled and bound to
        // EntitySets.approvalNodeSet and EdmTypes.approvalNode.
        val state = MetadataUtils.createBuilder(text)
        state.name = text
        state.enabled = true
        state.assignEntitySet(EntitySets.approvalNodeSet)
        state.type = EdmTypes.approvalNode
        // Throws if the reader's result is null or not an ApprovalNode.
        return com.google.android.filament.utils.EntityParcelReader.readEntity(cache, state, null, null) as ApprovalNode
    }

    override fun newArray(size: Int): Array<ApprovalNode?> {
        // Returns size null slots; size 0 gives an empty array.
        return kotlin.arrayOfNulls<ApprovalNode>(size)
    }
}
