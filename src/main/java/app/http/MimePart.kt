package app.http

/** The part of a batch request that carries one HTTP request (application/http). */
object MimePart {
    /** The part for a request: its Content-ID, method, URL and headers. */
    fun format(headers: CaseInsensitiveHeaders, contentId: String?, url: String?, method: String): HttpMessage {
        val part = HttpMessage()
        part.streaming = true
        part.headers = headers
        part.path = contentId
        part.protocol = url ?: ""
        part.method = method
        return part
    }
}
