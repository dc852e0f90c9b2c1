/*
 * Converts PlayIntegrityPolicy to and from kotlinx.serialization formats using a three-element
 * descriptor: two Booleans and a nullable String. Decoding fills local values and a bit mask of
 * the indexes read. It then calls the PlayIntegrityPolicy constructor with the mask, the String
 * and the two Booleans, in that order, which differs from the element order. Encoding omits false
 * Booleans and a null String unless the encoder requests defaults.
 */
package com.sap.cloud.mobile.foundation.settings.policies

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * The opt-ins cover the internal GeneratedSerializer interface and the experimental
 * decodeSequentially and shouldEncodeElementDefault calls.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PlayIntegrityPolicySerializer : GeneratedSerializer<PlayIntegrityPolicy> {
    /**
     * The serial names enabled, enforced and googleProjectNumber sit at indexes 0, 1 and 2. The
     * third uses the nullable String descriptor, so an explicit null is valid input.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.sap.cloud.mobile.foundation.settings.policies.PlayIntegrityPolicy") {
        element("enabled", Boolean.serializer().descriptor, annotations = emptyList(), isOptional = true)
        element("enforced", Boolean.serializer().descriptor, annotations = emptyList(), isOptional = true)
        element("googleProjectNumber", String.serializer().nullable.descriptor, annotations = emptyList(), isOptional = true)
    }

    /**
     * Entries follow descriptor index order, and the last one is the nullable String serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer(), Boolean.serializer(), String.serializer().nullable)

    override fun deserialize(decoder: Decoder): PlayIntegrityPolicy {
        val desc = descriptor // serial descriptor of class PlayIntegrityPolicy
        val composite = decoder.beginStructure(desc) // start READING of class PlayIntegrityPolicy
        var enabled: Boolean
        var requireIntegrity: Boolean
        var cloudProjectNumber: String?
        var seen: Int // bit mask of the elements that were read
        // Sequential formats supply all three elements in order, which gives a full mask of 0b111
        // = 7.
        if (composite.decodeSequentially()) {
            // sequential decoding protocol
            enabled = composite.decodeBooleanElement(desc, 0)
            requireIntegrity = composite.decodeBooleanElement(desc, 1)
            cloudProjectNumber = composite.decodeNullableSerializableElement(desc, 2, String.serializer(), null)
            seen = 7
        } else {
            var reading = true
            enabled = false
            seen = 0
            cloudProjectNumber = null
            requireIntegrity = false
            while (reading) {
                // -1 ends the loop, and indexes 0, 1 and 2 set bits 1, 2 and 4.
                when (val index = composite.decodeElementIndex(desc)) { // index of the next element to read
                    -1 -> reading = false // end of all fields encountered
                    0 -> { // read an 'enabled' value
                        enabled = composite.decodeBooleanElement(desc, 0)
                        seen = seen or 1
                    }
                    1 -> { // read an 'enforced' value
                        requireIntegrity = composite.decodeBooleanElement(desc, 1)
                        seen = seen or 2
                    }
                    2 -> { // read a 'googleProjectNumber' value
                        // A JSON null here still sets bit 4, so seen records that the key was
                        // present even though the value stays null.
                        cloudProjectNumber = composite.decodeNullableSerializableElement(desc, 2, String.serializer(), cloudProjectNumber)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index) // unknown index fields, we do not support it
                }
            }
        }
        composite.endStructure(desc) // finish READING of class PlayIntegrityPolicy
        // For example, input {"enforced": true} gives seen = 2, cloudProjectNumber null, enabled
        // false and requireIntegrity true.
        return PlayIntegrityPolicy(seen, cloudProjectNumber, enabled, requireIntegrity)
    }

    override fun serialize(encoder: Encoder, value: PlayIntegrityPolicy) {
        val desc = descriptor // serial descriptor of class PlayIntegrityPolicy
        val composite = encoder.beginStructure(desc) // start WRITING of class PlayIntegrityPolicy
        // Both Booleans are written only when true, unless defaults are requested.
        if (composite.shouldEncodeElementDefault(desc, 0) || value.enabled) {
            composite.encodeBooleanElement(desc, 0, value.enabled)
        }
        if (composite.shouldEncodeElementDefault(desc, 1) || value.requireIntegrity) {
            composite.encodeBooleanElement(desc, 1, value.requireIntegrity)
        }
        // A null cloudProjectNumber is omitted, so default Json never writes googleProjectNumber
        // for it. With encodeDefaults = true the element is written even when null.
        if (composite.shouldEncodeElementDefault(desc, 2) || value.cloudProjectNumber != null) {
            composite.encodeNullableSerializableElement(desc, 2, String.serializer(), value.cloudProjectNumber)
        }
        composite.endStructure(desc) // finish WRITING of class PlayIntegrityPolicy
    }
}
