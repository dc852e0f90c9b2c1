package com.sap.cloud.mobile.foundation.settings.policies

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for NetworkPolicyItem, with three optional Boolean elements at indices 0 to 2.
 */
object NetworkPolicyItemSerializer : GeneratedSerializer<NetworkPolicyItem> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sap.cloud.mobile.foundation.settings.policies.NetworkPolicyItem", this, 3).apply {
            addElement("wifi", true)
            addElement("roaming", true)
            addElement("mobileNetwork", true)
        }

    override fun deserialize(decoder: Decoder): NetworkPolicyItem {
        var wifi = false
        var roaming = false
        var mobileNetwork = false
        // bit mask of the elements that were read, one bit per element index
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        if (input.decodeSequentially()) {
            wifi = input.decodeBooleanElement(descriptor, 0)
            roaming = input.decodeBooleanElement(descriptor, 1)
            mobileNetwork = input.decodeBooleanElement(descriptor, 2)
            // A sequential decode reads all three elements, so seen = 7 = 0b111.
            seen = 7
        } else {
            loop@ while (true) {
                when (val index = input.decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    0 -> {
                        wifi = input.decodeBooleanElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        roaming = input.decodeBooleanElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        mobileNetwork = input.decodeBooleanElement(descriptor, 2)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // For example, if only roaming is read, seen = 2 and wifi and mobileNetwork stay false.
        return NetworkPolicyItem(seen, wifi, roaming, mobileNetwork)
    }

    override fun serialize(encoder: Encoder, value: NetworkPolicyItem) {
        val output = encoder.beginStructure(descriptor)
        // Only true values are written unless defaults are requested, so an all-false item encodes
        // as an empty structure.
        if (output.shouldEncodeElementDefault(this.descriptor, 0) || value.wifi) {
            output.encodeBooleanElement(descriptor, 0, value.wifi)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 1) || value.roaming) {
            output.encodeBooleanElement(descriptor, 1, value.roaming)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 2) || value.mobileNetwork) {
            output.encodeBooleanElement(descriptor, 2, value.mobileNetwork)
        }
        output.endStructure(descriptor)
    }

    /**
     * Order must match the element indices wifi, roaming, mobileNetwork.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer,
        )
    }
}
