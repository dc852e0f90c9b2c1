/*
 * Reads and writes the attestation settings of the client policies by hand. Decoding walks the
 * elements the decoder reports, keeps each value found, and records which were found in a bit mask
 * that goes to the AttestationPolicy constructor with both values. Encoding hands both elements to
 * the encoder, null values included, so the format decides what a null looks like.
 */
package com.sap.cloud.mobile.foundation.settings.policies

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** Every call returns the same AttestationPolicySerializer object. */
class AttestationPolicyCompanion {
    fun serializer(): KSerializer<AttestationPolicy> = AttestationPolicySerializer
}

/** Serializer for AttestationPolicy: two optional Play Integrity policies; a missing one stays null. */
object AttestationPolicySerializer : KSerializer<AttestationPolicy> {
    /**
     * Wrapping PlayIntegrityPolicy's own serializer in nullable lets a JSON null decode to null
     * instead of failing, and lets a null field be encoded.
     */
    private val item = PlayIntegrityPolicy.serializer().nullable

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.sap.cloud.mobile.foundation.settings.policies.AttestationPolicy") {
            element("passcodePolicy", item.descriptor, isOptional = true)
            element("rootPolicy", item.descriptor, isOptional = true)
        }

    override fun deserialize(decoder: Decoder): AttestationPolicy = decoder.decodeStructure(descriptor) {
        var passcodePolicy: PlayIntegrityPolicy? = null
        var rootPolicy: PlayIntegrityPolicy? = null
        // The bit mask of elements found has bit 1 for passcodePolicy and bit 2 for rootPolicy, so
        // an input with only rootPolicy gives seen = 2.
        var seen = 0
        while (true) {
            // Any index other than 0 or 1, the end-of-structure marker included, leaves the loop.
            when (decodeElementIndex(descriptor)) {
                0 -> { passcodePolicy = decodeNullableSerializableElement(descriptor, 0, item); seen = seen or 1 }
                1 -> { rootPolicy = decodeNullableSerializableElement(descriptor, 1, item); seen = seen or 2 }
                else -> break
            }
        }
        AttestationPolicy(seen, passcodePolicy, rootPolicy)
    }

    override fun serialize(encoder: Encoder, value: AttestationPolicy) = encoder.encodeStructure(descriptor) {
        encodeNullableSerializableElement(descriptor, 0, item, value.passcodePolicy)
        encodeNullableSerializableElement(descriptor, 1, item, value.rootPolicy)
    }
}
