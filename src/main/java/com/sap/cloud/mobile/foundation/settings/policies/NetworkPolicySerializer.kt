/*
 * Reads and writes NetworkPolicy as a structure holding a networkPolicyEnabled flag and four
 * nullable NetworkPolicyItem elements: analytics, clientResource, offlineOData and logs. Each item
 * is handed to NetworkPolicyItemSerializer. The descriptor's five indices are shared by
 * deserialize, serialize and childSerializers. On write, each item is compared with a freshly
 * built NetworkPolicyItem() to decide whether it counts as a default.
 */
package com.sap.cloud.mobile.foundation.settings.policies

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object NetworkPolicySerializer : GeneratedSerializer<NetworkPolicy> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sap.cloud.mobile.foundation.settings.policies.NetworkPolicy", this, 5).apply {
            addElement("networkPolicyEnabled", true)
            addElement("analytics", true)
            addElement("clientResource", true)
            addElement("offlineOData", true)
            addElement("logs", true)
        }

    override fun deserialize(decoder: Decoder): NetworkPolicy {
        var networkPolicyEnabled = false
        var analytics: NetworkPolicyItem? = null
        var clientResource: NetworkPolicyItem? = null
        var offlineOData: NetworkPolicyItem? = null
        var logs: NetworkPolicyItem? = null
        // bit mask of the elements that were read, one bit per element index
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        // Sequential decoding reads all five elements in order. null is passed as previousValue
        // because nothing has been read yet.
        if (input.decodeSequentially()) {
            networkPolicyEnabled = input.decodeBooleanElement(descriptor, 0)
            analytics = input.decodeNullableSerializableElement(descriptor, 1, NetworkPolicyItemSerializer, null)
            clientResource = input.decodeNullableSerializableElement(descriptor, 2, NetworkPolicyItemSerializer, null)
            offlineOData = input.decodeNullableSerializableElement(descriptor, 3, NetworkPolicyItemSerializer, null)
            logs = input.decodeNullableSerializableElement(descriptor, 4, NetworkPolicyItemSerializer, null)
            seen = 31
        } else {
            // In the loop, the item read so far is passed as previousValue, so a key that appears
            // twice hands the earlier item to the decoder. Indices outside 0..4 throw
            // UnknownFieldException.
            loop@ while (true) {
                when (val index = input.decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    0 -> {
                        networkPolicyEnabled = input.decodeBooleanElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        analytics = input.decodeNullableSerializableElement(descriptor, 1, NetworkPolicyItemSerializer, analytics)
                        seen = seen or 2
                    }
                    2 -> {
                        clientResource = input.decodeNullableSerializableElement(descriptor, 2, NetworkPolicyItemSerializer, clientResource)
                        seen = seen or 4
                    }
                    3 -> {
                        offlineOData = input.decodeNullableSerializableElement(descriptor, 3, NetworkPolicyItemSerializer, offlineOData)
                        seen = seen or 8
                    }
                    4 -> {
                        logs = input.decodeNullableSerializableElement(descriptor, 4, NetworkPolicyItemSerializer, logs)
                        seen = seen or 16
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // Items that are never read reach NetworkPolicy as null.
        return NetworkPolicy(networkPolicyEnabled, analytics, clientResource, offlineOData, logs)
    }

    override fun serialize(encoder: Encoder, value: NetworkPolicy) {
        val output = encoder.beginStructure(descriptor)
        // The flag is written when it is true or when the encoder wants defaults.
        if (output.shouldEncodeElementDefault(this.descriptor, 0) || value.networkPolicyEnabled) {
            output.encodeBooleanElement(descriptor, 0, value.networkPolicyEnabled)
        }
        // Each item is copied to a local before the check. null never equals NetworkPolicyItem(),
        // so a null item is still written, as an explicit null, even when defaults are not
        // requested. An item equal to NetworkPolicyItem() is skipped in that case.
        val analytics = value.analytics
        if (output.shouldEncodeElementDefault(this.descriptor, 1) || analytics != NetworkPolicyItem()) {
            output.encodeNullableSerializableElement(descriptor, 1, NetworkPolicyItemSerializer, analytics)
        }
        val clientResource = value.clientResource
        if (output.shouldEncodeElementDefault(this.descriptor, 2) || clientResource != NetworkPolicyItem()) {
            output.encodeNullableSerializableElement(descriptor, 2, NetworkPolicyItemSerializer, clientResource)
        }
        val offlineOData = value.offlineOData
        if (output.shouldEncodeElementDefault(this.descriptor, 3) || offlineOData != NetworkPolicyItem()) {
            output.encodeNullableSerializableElement(descriptor, 3, NetworkPolicyItemSerializer, offlineOData)
        }
        val logs = value.logs
        if (output.shouldEncodeElementDefault(this.descriptor, 4) || logs != NetworkPolicyItem()) {
            output.encodeNullableSerializableElement(descriptor, 4, NetworkPolicyItemSerializer, logs)
        }
        output.endStructure(descriptor)
    }

    /**
     * The items are wrapped in nullable because elements 1 to 4 may hold null. The order must
     * match the descriptor's indices.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            BooleanSerializer,
            NetworkPolicyItemSerializer.nullable,
            NetworkPolicyItemSerializer.nullable,
            NetworkPolicyItemSerializer.nullable,
            NetworkPolicyItemSerializer.nullable,
        )
    }
}
