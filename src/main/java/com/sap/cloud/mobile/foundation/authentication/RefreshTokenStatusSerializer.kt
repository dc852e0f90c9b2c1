/*
 * Converts RefreshTokenStatus to and from a structure with two optional, nullable elements.
 * Element "active" maps to the revoked property and element "exp" maps to expiresAt. Decoding
 * records in a bit mask which elements appeared, so elements missing from the input fall back to
 * the constructor defaults. Encoding leaves out revoked when it is false and expiresAt when it is
 * -1, unless the format asks for default values to be encoded.
 */
package com.sap.cloud.mobile.foundation.authentication

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object RefreshTokenStatusSerializer : GeneratedSerializer<RefreshTokenStatus> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.sap.cloud.mobile.foundation.authentication.RefreshTokenStatus") {
            // Index 0; these indices are the ones decodeElementIndex returns and the ones
            // serialize writes.
            element("active", Boolean.serializer().nullable.descriptor, isOptional = true)
            element("exp", Long.serializer().nullable.descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Same order as the descriptor's elements: Boolean? for index 0 and Long? for index 1.
        return arrayOf(Boolean.serializer().nullable, Long.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): RefreshTokenStatus {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var revoked: Boolean? = null
        var expiresAt: Long? = null
        // Bit mask of the elements that were present in the input
        var seenMask: Int
        // A format that decodes sequentially supplies both elements in index order, so both count
        // as present and the mask is 3.
        if (composite.decodeSequentially()) {
            revoked = composite.decodeNullableSerializableElement(desc, 0, Boolean.serializer(), null)
            expiresAt = composite.decodeNullableSerializableElement(desc, 1, Long.serializer(), null)
            seenMask = 3
        } else {
            seenMask = 0
            var reading = true
            while (reading) {
                when (val index = composite.decodeElementIndex(desc)) {
                    CompositeDecoder.DECODE_DONE -> {
                        reading = false
                    }
                    0 -> {
                        // A repeated key is read again, and the last value read is kept.
                        revoked = composite.decodeNullableSerializableElement(desc, 0, Boolean.serializer(), revoked)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        expiresAt = composite.decodeNullableSerializableElement(desc, 1, Long.serializer(), expiresAt)
                        seenMask = seenMask or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(desc)
        // The mask picks which values are passed, because an absent field and an explicit null
        // both decode to null here; absent fields keep the constructor defaults.
        return when (seenMask) {
            3 -> RefreshTokenStatus(revoked = revoked, expiresAt = expiresAt)
            // Example: input {"exp": 5} sets only bit 2, so revoked keeps its constructor default
            // and expiresAt becomes 5.
            2 -> RefreshTokenStatus(expiresAt = expiresAt)
            1 -> RefreshTokenStatus(revoked = revoked)
            else -> RefreshTokenStatus()
        }
    }

    override fun serialize(encoder: Encoder, `value`: RefreshTokenStatus) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        val revoked = `value`.revoked
        // With a format that does not encode defaults, revoked = false is omitted, while true and
        // null are written.
        if (composite.shouldEncodeElementDefault(desc, 0) || revoked != false) {
            composite.encodeNullableSerializableElement(desc, 0, Boolean.serializer(), revoked)
        }
        val expiresAt = `value`.expiresAt
        // Likewise, expiresAt = -1 is omitted; any other value, null included, is written.
        if (composite.shouldEncodeElementDefault(desc, 1) || expiresAt != -1L) {
            composite.encodeNullableSerializableElement(desc, 1, Long.serializer(), expiresAt)
        }
        composite.endStructure(desc)
    }

    /**
     * RefreshTokenStatus takes no type parameters, so there are no type-argument serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray<KSerializer<*>>()
    }
}
