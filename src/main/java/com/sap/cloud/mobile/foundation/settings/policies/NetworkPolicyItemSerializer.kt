/*
 * Reads and writes NetworkPolicyItem as a structure of three optional booleans, wifi, roaming and
 * mobileNetwork, using a class descriptor built by hand. Reading collects the three values and a
 * bit mask of the ones that arrived, then passes both to the constructor. Writing emits each flag
 * that is true, or every flag when the encoder asks for defaults.
 */
package com.sap.cloud.mobile.foundation.settings.policies

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object NetworkPolicyItemSerializer : KSerializer<NetworkPolicyItem> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.sap.cloud.mobile.foundation.settings.policies.NetworkPolicyItem") {
            // The element order here fixes the indices 0, 1 and 2 that deserialize and serialize
            // both use. isOptional lets input leave any flag out.
            element<Boolean>("wifi", isOptional = true)
            element<Boolean>("roaming", isOptional = true)
            element<Boolean>("mobileNetwork", isOptional = true)
        }

    override fun deserialize(decoder: Decoder): NetworkPolicyItem {
        var wifi = false
        var roaming = false
        var mobileNetwork = false
        // bit mask of the elements that were read, one bit per element index
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        // With sequential decoding, all three flags are read in order and seen becomes 7, so all
        // three item bits are set.
        if (input.decodeSequentially()) {
            wifi = input.decodeBooleanElement(descriptor, 0)
            roaming = input.decodeBooleanElement(descriptor, 1)
            mobileNetwork = input.decodeBooleanElement(descriptor, 2)
            seen = 7
        } else {
            // In the loop each index sets its item bit rather than 1 shl index: index 1 (roaming)
            // sets 4 and index 2 (mobileNetwork) sets 2. -1 ends the loop, and any other index
            // throws.
            loop@ while (true) {
                when (val index = input.decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    0 -> {
                        wifi = input.decodeBooleanElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        roaming = input.decodeBooleanElement(descriptor, 1)
                        seen = seen or 4
                    }
                    2 -> {
                        mobileNetwork = input.decodeBooleanElement(descriptor, 2)
                        seen = seen or 2
                    }
                    else -> throw SerializationException("Unknown element index $index")
                }
            }
        }
        input.endStructure(descriptor)
        // The item's bits are 1 Wi-Fi, 2 cellular (mobileNetwork) and 4 roaming. For example, if
        // only roaming is read, seen = 4 and wifi and mobileNetwork stay false.
        return NetworkPolicyItem(seen, wifi, mobileNetwork, roaming)
    }

    /**
     * Writes use the descriptor's indices, so allowRoaming goes out as roaming and allowCellular
     * as mobileNetwork. A false flag is left out unless defaults are requested.
     */
    override fun serialize(encoder: Encoder, value: NetworkPolicyItem) {
        val output = encoder.beginStructure(descriptor)
        if (output.shouldEncodeElementDefault(this.descriptor, 0) || value.allowWifi) {
            output.encodeBooleanElement(descriptor, 0, value.allowWifi)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 1) || value.allowRoaming) {
            output.encodeBooleanElement(descriptor, 1, value.allowRoaming)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 2) || value.allowCellular) {
            output.encodeBooleanElement(descriptor, 2, value.allowCellular)
        }
        output.endStructure(descriptor)
    }
}
