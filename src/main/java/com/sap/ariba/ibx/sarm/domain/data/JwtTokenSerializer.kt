/*
 * Serializes JwtToken as a four-element structure: groups is a list of strings handled by
 * StringListSerializer, then given_name, family_name and email are plain strings. Decoding
 * collects each element into a nullable local and records which ones arrived in a bitmask. The
 * JwtToken constructor receives that mask together with the values. Encoding writes all four
 * elements in declared order. Indices 0 to 3 tie the descriptor, childSerializers, deserialize and
 * serialize together, so reordering or adding a field means changing all four and the bit values
 * in step.
 */
package com.sap.ariba.ibx.sarm.domain.data

import app.auth.JwtToken
import com.sap.ariba.ibx.sarm.utils.StringListSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object JwtTokenSerializer : GeneratedSerializer<JwtToken> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sap.ariba.ibx.sarm.domain.data.JwtToken", this, 4).apply {
            // These names are the keys in the encoded form, spelled exactly as listed, and false
            // marks each element as not optional.
            addElement("groups", false)
            addElement("given_name", false)
            addElement("family_name", false)
            addElement("email", false)
        }

    /**
     * The order matches the element indices: 0 is the list, and 1 to 3 are the strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringListSerializer,
            String.serializer(),
            String.serializer(),
            String.serializer()
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): JwtToken {
        // Bit i is set once element i was read; the model constructor checks it for missing fields
        var seen = 0
        var groups: List<String>? = null
        var givenName: String? = null
        var familyName: String? = null
        var email: String? = null
        decoder.decodeStructure(descriptor) {
            // In sequential mode every element is present and in order, so they are read one after
            // another with no index lookup.
            if (decodeSequentially()) {
                groups = decodeSerializableElement(descriptor, 0, StringListSerializer, null)
                givenName = decodeStringElement(descriptor, 1)
                familyName = decodeStringElement(descriptor, 2)
                email = decodeStringElement(descriptor, 3)
                // 15 is binary 1111, which combines the bits 1, 2, 4 and 8 for all four elements.
                seen = 15
            } else {
                // In indexed mode elements may come in any order or be absent, and each arm sets
                // only its own bit, so the bits of absent elements stay 0.
                while(true) {
                    when(val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            // A repeated groups key is decoded with the list read so far passed in
                            // as previousValue.
                            groups = decodeSerializableElement(descriptor, 0, StringListSerializer, groups)
                            // For example, an input with groups and email but no names gives 1 or
                            // 8, so seen ends as 9 and givenName and familyName stay null.
                            seen = seen or 1
                        }
                        1 -> {
                            givenName = decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            familyName = decodeStringElement(descriptor, 2)
                            seen = seen or 4
                        }
                        3 -> {
                            email = decodeStringElement(descriptor, 3)
                            seen = seen or 8
                        }
                        // DECODE_DONE ends the loop, and an index outside 0..3 throws
                        // UnknownFieldException carrying that index.
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // The values are passed as read, any of them possibly null, alongside the mask.
        return JwtToken(seen, groups, givenName, familyName, email)
    }

    override fun serialize(encoder: Encoder, value: JwtToken) {
        encoder.encodeStructure(descriptor) {
            // All four elements are always written, with no skipping of defaults.
            encodeSerializableElement(descriptor, 0, StringListSerializer, value.groups)
            encodeStringElement(descriptor, 1, value.givenName)
            encodeStringElement(descriptor, 2, value.familyName)
            encodeStringElement(descriptor, 3, value.email)
        }
    }
}
