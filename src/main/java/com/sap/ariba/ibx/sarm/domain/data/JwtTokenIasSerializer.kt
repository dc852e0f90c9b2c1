/*
 * Serializes JwtTokenIas as a one-element structure whose only element, keyed
 * xs.system.attributes, is itself encoded by XsSystemAttributesSerializer. Decoding fills a
 * nullable local and a presence flag and passes both to the JwtTokenIas constructor. Encoding
 * writes the element back under the same index. The descriptor, childSerializers, deserialize and
 * serialize all depend on index 0 and the nested serializer, so they must change together.
 */
package com.sap.ariba.ibx.sarm.domain.data

import app.auth.JwtTokenIas
import app.auth.XsSystemAttributes
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object JwtTokenIasSerializer : GeneratedSerializer<JwtTokenIas> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sap.ariba.ibx.sarm.domain.data.JwtTokenIas", this, 1).apply {
            // The dotted name is used verbatim as the key, and false marks the element as not
            // optional.
            addElement("xs.system.attributes", false)
        }

    /**
     * This array is in element-index order, and entry 0 must be the same serializer that
     * deserialize and serialize use.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            XsSystemAttributesSerializer
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): JwtTokenIas {
        // Set to 1 once the element was read; the model constructor checks it for a missing field
        var seen = 1
        var xsSystemAttributes: XsSystemAttributes? = null
        decoder.decodeStructure(descriptor) {
            // In sequential mode the format supplies every element in declared order, so the
            // single element is read directly and seen keeps its initial 1.
            if (decodeSequentially()) {
                xsSystemAttributes = decodeSerializableElement(descriptor, 0, XsSystemAttributesSerializer, null)
            } else {
                // In indexed mode presence is unknown until the element arrives, so the flag is
                // cleared first. An input without the key leaves it 0 and the attributes null.
                seen = 0
                while(true) {
                    when(val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            // If the key appears more than once, the value read so far is handed
                            // in as previousValue.
                            xsSystemAttributes = decodeSerializableElement(descriptor, 0, XsSystemAttributesSerializer, xsSystemAttributes)
                            seen = 1
                        }
                        // DECODE_DONE ends the loop, and any other index throws
                        // UnknownFieldException carrying that index.
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // For example, an indexed input of {} gives seen 0 and null attributes, while an input
        // with an xs.system.attributes object gives seen 1.
        return JwtTokenIas(seen, xsSystemAttributes)
    }

    override fun serialize(encoder: Encoder, value: JwtTokenIas) {
        encoder.encodeStructure(descriptor) {
            // The nested attributes are always written, so the encoded output always carries the
            // key.
            encodeSerializableElement(descriptor, 0, XsSystemAttributesSerializer, value.xsSystemAttributes)
        }
    }
}
