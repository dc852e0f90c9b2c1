package app.http

class HttpMessage() {
    /**
     * This defaults to the shared EMPTY instance, and every new message holds that same object
     * until it is reassigned.
     */
    var headers: CaseInsensitiveHeaders = CaseInsensitiveHeaders.EMPTY
    lateinit var content: MultipartSource
    var path: String? = null
    var cacheable: Boolean = false
    var streaming: Boolean = false
    var enabled: Boolean = false
    var code: Int = 0
    var method: String = ""
    var protocol: String = ""
    var message: String = ""

    /** Whether the part holds a response (a part read from a batch response always does). */
    var present: Boolean = true

    /** Whether the part is itself multipart (cacheable), as the batch reader asks. */
    val isCacheable: Boolean get() = cacheable

    /** Whether the part is an HTTP message of a batch request (streaming). */
    var isStreaming: Boolean
        get() = streaming
        @JvmName("streamingTo") set(value) { streaming = value }

    /** The part's body (content), in the call forms the batch reader uses. */
    fun content(): MultipartSource = content

    @JvmName("codeOf") fun getCode(): Int = code
    @JvmName("pathOf") fun getPath(): String? = path
    @JvmName("messageOf") fun getMessage(): String = message
    @JvmName("headersOf") fun setHeaders(value: CaseInsensitiveHeaders) { headers = value }

    /** The status code (code). */
    val status: Int get() = code

    /** The status text (message). */
    val statusText: String get() = message
}
