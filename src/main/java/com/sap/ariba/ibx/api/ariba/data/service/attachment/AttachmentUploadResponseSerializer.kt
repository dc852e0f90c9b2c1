/*
 * Converts AttachmentUploadResponse to and from any kotlinx.serialization format as a five-field
 * structure: isExternal, name, timeCreated, baseId and a nested user that is handed to
 * UploadingUserSerializer. The descriptor fixes field indices 0 to 4, and deserialize and
 * serialize both rely on them, so all three must change together. Decoding fills nullable locals
 * first and builds the object only after the whole structure has been read.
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
import o8.AttachmentUploadResponse
import o8.UploadingUser

@OptIn(InternalSerializationApi::class)
object AttachmentUploadResponseSerializer : GeneratedSerializer<AttachmentUploadResponse> {
    /**
     * The serial name and element order here set the wire keys and indices, so reordering elements
     * changes which field each decode branch reads.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.sap.ariba.ibx.api.ariba.data.service.attachment.AttachmentUploadResponse") {
        element("isExternal", Boolean.serializer().descriptor)
        element("name", String.serializer().descriptor)
        element("timeCreated", String.serializer().descriptor)
        element("baseId", String.serializer().descriptor)
        element("user", UploadingUserSerializer.descriptor)
    }

    /**
     * Child serializers follow the descriptor's element order index for index, with the nested
     * user serializer last.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Boolean.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            UploadingUserSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): AttachmentUploadResponse {
        var isExternal: Boolean? = null
        var name: String? = null
        var timeCreated: String? = null
        var baseId: String? = null
        var user: UploadingUser? = null

        decoder.decodeStructure(descriptor) {
            // When the format guarantees fields in declaration order, each index is read exactly
            // once and no indices are requested.
            if (decodeSequentially()) { // sequential decoding protocol
                isExternal = decodeBooleanElement(descriptor, 0)
                name = decodeStringElement(descriptor, 1)
                timeCreated = decodeStringElement(descriptor, 2)
                baseId = decodeStringElement(descriptor, 3)
                user = decodeSerializableElement(descriptor, 4, UploadingUserSerializer, null)
            } else {
                while (true) {
                    // Fields may arrive in any order, and a repeated field keeps its last value.
                    // Any index outside 0 to 4 throws SerializationException.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> isExternal = decodeBooleanElement(descriptor, 0)
                        1 -> name = decodeStringElement(descriptor, 1)
                        2 -> timeCreated = decodeStringElement(descriptor, 2)
                        3 -> baseId = decodeStringElement(descriptor, 3)
                        // Passing the user read earlier as the previous value lets a format that
                        // supports merging combine a repeated user object instead of starting
                        // over.
                        4 -> user = decodeSerializableElement(descriptor, 4, UploadingUserSerializer, user)
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
        }

        // A field missing from the input leaves its local null, so the matching !! throws
        // NullPointerException; for example, JSON without baseId fails here and not inside the
        // decoding loop.
        return AttachmentUploadResponse(
            isExternal = isExternal!!,
            name = name!!,
            timeCreated = timeCreated!!,
            baseId = baseId!!,
            user = user!!,
        )
    }

    /**
     * Writes all five fields in index order, with the nested user going through
     * UploadingUserSerializer, which matches what deserialize expects.
     */
    override fun serialize(encoder: Encoder, value: AttachmentUploadResponse) {
        encoder.encodeStructure(descriptor) {
            encodeBooleanElement(descriptor, 0, value.isExternal)
            encodeStringElement(descriptor, 1, value.name)
            encodeStringElement(descriptor, 2, value.timeCreated)
            encodeStringElement(descriptor, 3, value.baseId)
            encodeSerializableElement(descriptor, 4, UploadingUserSerializer, value.user)
        }
    }
}
