/*
 * Describes a media stream of an entity: its owning type, optional entity set, stream property,
 * links, entity tag, media type and in-memory content. It reports type code 55 and
 * StreamTypes.STREAM_LINK as its data type. getPath builds a path from the set, type and property
 * names. toString writes only the optional fields that are set. setContent stores a string as
 * UTF-8 bytes. owningType and streamProperty must be assigned before copy or getPath runs.
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import odata.support.StringUtils

class StreamLink : DataValue() {

    lateinit var owningType: StructuredType

    var entitySet: EntitySet? = null

    lateinit var streamProperty: BinaryOperation

    var mediaType: String? = null

    var offline = false

    var entityTag: String? = null

    var editLink: String? = null

    var readLink: String? = null

    var content: ByteArray? = null

    /** The media content held in memory (content), for an upload in a change set. */
    var inlineData: ByteArray?
        get() = content
        set(value) { content = value }

    /** The entity's bookkeeping that the online provider's merge carries over. */
    var lastUpdated: Long = 0
    var version: String? = null
    var sizeHint: Long = 0
    var flags: Int = 0

    /**
     * Not part of the JSON stream link and not copied.
     */
    var name: String? = null

    override fun getTypeCode(): Int = 55

    public override fun copy(): DataValue {
        return StreamLink().also {
            it.streamProperty = streamProperty
            it.entitySet = entitySet
            it.readLink = readLink
            it.owningType = owningType
            it.mediaType = mediaType
            it.offline = offline
            // content is assigned by reference, so the copy and the original share one byte array,
            // and writing into it through either one changes both.
            it.content = content
            it.entityTag = entityTag
            it.editLink = editLink
            it.lastUpdated = lastUpdated
            it.version = version
            it.sizeHint = sizeHint
            it.flags = flags
        }
    }

    override fun getDataType(): EdmTypeDescriptor = StreamTypes.STREAM_LINK

    override fun toString(): String {
        val builder = JsonObjectBuilder()
        val map = builder.buffer
        map.put(StringValues.of("StreamLink"), "@type")
        val mediaType = mediaType
        if (mediaType != null) {
            map.put(StringValues.ofNullable(mediaType), "mediaType")
        }
        val entityTag = entityTag
        if (entityTag != null) {
            map.put(StringValues.ofNullable(entityTag), "entityTag")
        }
        val readLink = readLink
        if (readLink != null) {
            map.put(StringValues.ofNullable(readLink), "readLink")
        }
        val editLink = editLink
        if (editLink != null) {
            map.put(StringValues.ofNullable(editLink), "editLink")
        }
        // isOffline is written only when it is true. A false offline leaves the key out instead of
        // writing false.
        if (offline) {
            map.put(BooleanValue.TRUE, "isOffline")
        }
        return builder.toString()
    }

    /**
     * Stream link path starts with the entity set name or the owning type name
     * and ends with the stream property name.
     */
    fun getPath(): String {
        val owningType = owningType
        val entitySet = entitySet
        val streamProperty = streamProperty
        if (entitySet != null) {
            // Identity, not equality, picks the short form. With set Orders whose entityType is
            // the owning type and property Photo, the path is Orders/Photo. With a different
            // owning type SpecialOrder it becomes Orders/SpecialOrder/Photo, and with no set it is
            // SpecialOrder/Photo.
            if (owningType === entitySet.entityType) {
                return entitySet.name + "/" + streamProperty.name
            }
            return entitySet.name + "/" + owningType.name +
                "/" + streamProperty.name
        }
        return owningType.name + "/" + streamProperty.name
    }

    /**
     * Sets the content.
     */
    fun setContent(str: String?) {
        // A null string clears content. Otherwise, any exception during encoding is rethrown as
        // the StringUtils encoding error and content keeps its old bytes.
        if (str != null) {
            val bytes: ByteArray
            try {
                bytes = str.toByteArray(Charsets.UTF_8)
            } catch (exception: Exception) {
                throw StringUtils.encodingError(
                    "Cannot encode string to UTF-8 binary format. "
                        + "Some content must be invalid for UTF-8.",
                )
            }

            content = bytes
        } else {
            content = null
        }
    }
}
