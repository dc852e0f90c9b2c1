/*
 * Serializes XsSystemAttributes as a structure with one string element keyed ias-token. Decoding
 * reads that string into a nullable local and tracks whether it appeared with a one-bit flag. Both
 * are handed to the XsSystemAttributes constructor. Encoding writes the string back under index 0.
 * JwtTokenIasSerializer uses this object for its nested element, so a change to this key or shape
 * also changes the encoded JwtTokenIas.
 */
package com.sap.ariba.ibx.sarm.domain.data

import app.auth.XsSystemAttributes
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
object XsSystemAttributesSerializer : GeneratedSerializer<XsSystemAttributes> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sap.ariba.ibx.sarm.domain.data.XsSystemAttributes", this, 1).apply {
            // The hyphenated key is used exactly as written, and false marks it as not optional.
            addElement("ias-token", false)
        }

    /**
     * The single entry must match the string reads and writes at index 0 below.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer()
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): XsSystemAttributes {
        // Set to 1 once the element was read; the model constructor checks it for a missing field
        var seen = 1
        var iasToken: String? = null
        decoder.decodeStructure(descriptor) {
            // Sequential decoding guarantees the element is present, so seen keeps its initial 1.
            if (decodeSequentially()) {
                iasToken = decodeStringElement(descriptor, 0)
            } else {
                // Indexed decoding starts from absent, so an input with no ias-token key ends with
                // seen 0 and iasToken null.
                seen = 0
                while(true) {
                    when(val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            iasToken = decodeStringElement(descriptor, 0)
                            // A repeated key overwrites iasToken, and the flag stays 1.
                            seen = 1
                        }
                        // DECODE_DONE ends the loop, and any other index throws
                        // UnknownFieldException with that index.
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        return XsSystemAttributes(seen, iasToken)
    }

    override fun serialize(encoder: Encoder, value: XsSystemAttributes) {
        encoder.encodeStructure(descriptor) {
            // The token string is always written, so every encoded value carries the ias-token
            // key.
            encodeStringElement(descriptor, 0, value.iasToken)
        }
    }
}
