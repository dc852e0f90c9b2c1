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

    /** The status code (code). */
    val status: Int get() = code

    /** The status text (message). */
    val statusText: String get() = message
}
