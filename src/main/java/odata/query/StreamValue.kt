package odata.query

/** The result of a stream query: the stream's media type and entity tag (EMPTY: no content). */
open class StreamValue : DataValue() {
    var entityTag: String? = null
    var mediaType: String? = null

    @JvmName("entityTagTo") fun setEntityTag(value: String?) { entityTag = value }
    @JvmName("mediaTypeTo") fun setMediaType(value: String?) { mediaType = value }

    override fun getDataType(): EdmTypeDescriptor = StreamTypes.BYTE_STREAM

    override fun toString(): String = "stream(" + (mediaType ?: "") + ")"

    companion object {
        @JvmField val EMPTY = StreamValue()
    }
}

/** A stream result held in memory: bytes offset to end. */
class ByteStreamValue : StreamValue() {
    var bytes: ByteArray = ByteArray(0)
    var offset: Int = 0
    var end: Int = 0
}
