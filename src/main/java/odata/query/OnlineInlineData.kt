package odata.query

/** Media content held in memory for an upload: its bytes with their media type, entity tag and read link. */
class OnlineInlineData(bytes: ByteArray) : ByteArrayStream() {
    var contentType: String? = null
    var etag: String? = null
    var readLink: String? = null

    /** The stream the content came from, dropped once it is in memory. */
    var source: ByteStream? = null

    /** The upload still to be made with this content (none: null). */
    var pending: Any? = null

    init {
        data = bytes
        limit = bytes.size
    }

    fun toByteArray(): ByteArray = data.copyOf(limit)
}
