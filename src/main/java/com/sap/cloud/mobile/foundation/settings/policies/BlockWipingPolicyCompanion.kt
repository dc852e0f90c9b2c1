/*
 * Reads and writes the block-wiping settings of the client policies, which are one boolean and two
 * integers. Decoding starts from false and 0, overwrites each element it finds, and sets that
 * element's bit in a mask. Encoding writes all three values every time.
 */
package com.sap.cloud.mobile.foundation.settings.policies

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** Every call returns the same BlockWipingPolicySerializer object. */
class BlockWipingPolicyCompanion {
    fun serializer(): KSerializer<BlockWipingPolicy> = BlockWipingPolicySerializer
}

/** Serializer for BlockWipingPolicy: three optional elements; a missing one reads as false or 0. */
object BlockWipingPolicySerializer : KSerializer<BlockWipingPolicy> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.sap.cloud.mobile.foundation.settings.policies.BlockWipingPolicy") {
            element<Boolean>("wipeEnabled", isOptional = true)
            element<Int>("attempts", isOptional = true)
            element<Int>("delay", isOptional = true)
        }

    override fun deserialize(decoder: Decoder): BlockWipingPolicy = decoder.decodeStructure(descriptor) {
        var wipeEnabled = false
        var attempts = 0
        var delay = 0
        // Bits 1, 2 and 4 mark wipeEnabled, attempts and delay, so the input {"attempts": 5} gives
        // seen = 2, with wipeEnabled still false and delay still 0.
        var seen = 0
        while (true) {
            // Any other index, the end-of-structure marker included, leaves the loop.
            when (decodeElementIndex(descriptor)) {
                0 -> { wipeEnabled = decodeBooleanElement(descriptor, 0); seen = seen or 1 }
                1 -> { attempts = decodeIntElement(descriptor, 1); seen = seen or 2 }
                2 -> { delay = decodeIntElement(descriptor, 2); seen = seen or 4 }
                else -> break
            }
        }
        // The constructor takes the mask first, then attempts, delay and wipeEnabled, an order
        // that differs from the element indices 0 wipeEnabled, 1 attempts, 2 delay.
        BlockWipingPolicy(seen, attempts, delay, wipeEnabled)
    }

    override fun serialize(encoder: Encoder, value: BlockWipingPolicy) = encoder.encodeStructure(descriptor) {
        encodeBooleanElement(descriptor, 0, value.wipeEnabled)
        encodeIntElement(descriptor, 1, value.attempts)
        encodeIntElement(descriptor, 2, value.delay)
    }
}
