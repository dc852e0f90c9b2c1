/*
 * Encodes and decodes UploadingUser as a two-string structure, with baseId at index 0 and value at
 * index 1. It is the serializer for the nested user element inside
 * AttachmentUploadResponseSerializer, so its serial name and field order also shape that parent's
 * encoded form. Decoding collects both strings before it builds the object.
 */
package com.sap.ariba.ibx.api.ariba.data.service.attachment

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import o8.UploadingUser

@OptIn(InternalSerializationApi::class)
object UploadingUserSerializer : GeneratedSerializer<UploadingUser> {
    /**
     * Element order sets the indices that the when branches and the encode calls use, and both
     * fields are plain strings with no defaults.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.sap.ariba.ibx.api.ariba.data.service.attachment.UploadingUser"
    ) {
        element("baseId", String.serializer().descriptor)
        element("value", String.serializer().descriptor)
    }


    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): UploadingUser {
        var baseId: String? = null
        var value: String? = null
        decoder.decodeStructure(descriptor) {
            // In sequential mode both strings are read in fixed order, index 0 then index 1, with
            // no index lookup.
            if (decodeSequentially()) { // sequential decoding protocol
                baseId = decodeStringElement(descriptor, 0)
                value = decodeStringElement(descriptor, 1)
            } else {
                while (true) {
                    // Fields may arrive in any order, and a repeat keeps its last value. Any other
                    // index throws SerializationException.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> baseId = decodeStringElement(descriptor, 0)
                        1 -> value = decodeStringElement(descriptor, 1)
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
        }

        // Both fields are required: if either one never appeared, its local stays null and !!
        // throws, for example on input that holds only baseId.
        return UploadingUser(
            baseId!!,
            value!!,
        )
    }

    /**
     * Writes baseId and then value. Here value.value is the parameter's property, which only
     * shares its name with the parameter.
     */
    override fun serialize(encoder: Encoder, value: UploadingUser) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.baseId)
            encodeStringElement(descriptor, 1, value.value)
        }
    }
}
