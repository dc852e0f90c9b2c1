/*
 * Reads and writes the usage settings of the client policies, which are two booleans and a count.
 * A missing element keeps its starting value. Each element found sets a bit in a mask that reaches
 * the UsagePolicy constructor, and encoding writes all three values.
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

/** Every call returns the same UsagePolicySerializer object. */
class UsagePolicyCompanion {
    fun serializer(): KSerializer<UsagePolicy> = UsagePolicySerializer
}

/** Serializer for UsagePolicy: three optional elements; a missing one reads as false or 0. */
object UsagePolicySerializer : KSerializer<UsagePolicy> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.sap.cloud.mobile.foundation.settings.policies.UsagePolicy") {
            element<Boolean>("enabled", isOptional = true)
            element<Int>("maxCount", isOptional = true)
            element<Boolean>("logged", isOptional = true)
        }

    override fun deserialize(decoder: Decoder): UsagePolicy = decoder.decodeStructure(descriptor) {
        var enabled = false
        var maxCount = 0
        var logged = false
        // Bits 1, 2 and 4 stand for enabled, maxCount and logged, so {"enabled": true, "logged":
        // true} gives seen = 5, with maxCount left at 0.
        var seen = 0
        while (true) {
            // An index outside 0 to 2, such as the end marker, ends the loop.
            when (decodeElementIndex(descriptor)) {
                0 -> { enabled = decodeBooleanElement(descriptor, 0); seen = seen or 1 }
                1 -> { maxCount = decodeIntElement(descriptor, 1); seen = seen or 2 }
                2 -> { logged = decodeBooleanElement(descriptor, 2); seen = seen or 4 }
                else -> break
            }
        }
        // The arguments are the mask, maxCount, enabled and logged, which differs from the element
        // order 0 enabled, 1 maxCount, 2 logged.
        UsagePolicy(seen, maxCount, enabled, logged)
    }

    override fun serialize(encoder: Encoder, value: UsagePolicy) = encoder.encodeStructure(descriptor) {
        encodeBooleanElement(descriptor, 0, value.enabled)
        encodeIntElement(descriptor, 1, value.maxCount)
        encodeBooleanElement(descriptor, 2, value.logged)
    }
}
