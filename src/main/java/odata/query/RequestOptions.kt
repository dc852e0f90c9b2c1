package odata.query

import app.http.HttpRequest
import com.sap.cloud.mobile.kotlin.odata.UpdateMode
import odata.support.StringUtils

open class RequestOptions {
    /**
     * True when either flag is set.
     */
    fun isReadOrWrite(): Boolean {
        return reading || writing
    }

    /**
     * Shallow copy: headerSet, linkValue, httpRequest and payload are shared with the source, not
     * duplicated.
     */
    fun copy(): RequestOptions {
        val headers = payload
        // Only an HttpHeaders instance can receive the response headers.
        if ((headers != null)) {
            // The check uses the simple class name, so any class whose name does not end in
            // HttpHeaders fails. A class without a simple name is reported as UNKNOWN_CLASS and
            // fails too.
            val className = headers::class.simpleName ?: "UNKNOWN_CLASS"
            if (!className.endsWith("HttpHeaders")) {
                StringUtils.fail("Cannot capture response headers into an object of type: $className (expected an instance of HttpHeaders)!")
            }
        }
        val result = RequestOptions()
        result.contentId = contentId
        result.path = path
        result.enabled = enabled
        result.forced = forced
        result.headerSet = headerSet
        result.key = key
        result.linkValue = linkValue
        result.retryable = retryable
        result.writing = writing
        result.silent = silent
        result.httpRequest = httpRequest
        result.reading = reading
        result.updateMode = updateMode
        result.payload = payload
        result.deferred = deferred
        result.compact = compact
        result.streamed = streamed
        result.nested = nested
        return result
    }

    open var retryable = true
    open var payload: Any? = null
    open var contentId: String? = null
    open var path: String? = null
    open var enabled = true
    open var forced = false
    open var headerSet: DateTimeOffsetValue? = null
    open var linkValue: GuidValue? = null
    open var deferred = false
    open var key: String? = null
    open var compact = false
    open var streamed = false
    open var nested = false
    private var writing = false
    private var reading = false
    private var silent = false
    /**
     * Updates default to MERGE unless set otherwise.
     */
    open var updateMode: UpdateMode = UpdateMode.MERGE
    internal var httpRequest: HttpRequest? = null

    /*
     * The names the online provider's request paths use for these options. A request is either sent
     * on its own, or written as a part into a batch being built ("writing": the part's request is
     * built in httpRequest and not sent), or answered by a part of a batch response ("reading": the
     * part's status, headers and body are already in httpRequest).
     */

    /** The options' payload (payload), in the call form the provider uses. */
    @JvmName("payloadOf") fun getPayload(): Any? = payload

    /** The headers that receive the response headers (payload), when asked for. */
    fun getExtraHeaders(): Any? = payload

    /** Whether the request belongs to a batch (written into one, or answered by one). */
    fun isInBatch(): Boolean = isReadOrWrite()

    /** Whether the request is a part of a batch; setting it marks a part answered by a batch response. */
    var isBatchPart: Boolean
        @JvmName("getIsBatchPart") get() = isReadOrWrite()
        set(value) { reading = value }
    @JvmName("batchPart") fun isBatchPart(): Boolean = isReadOrWrite()

    /** The response of a batch part, already received: the request is not sent again. */
    var batchResponse: HttpRequest?
        get() = if (reading) httpRequest else null
        set(value) { httpRequest = value; reading = value != null }
    var responseAvailable: Boolean
        get() = reading
        set(value) { reading = value }

    /** The request of a batch part being written: it is built here and not sent. */
    var capturedRequest: HttpRequest?
        get() = if (writing) httpRequest else null
        set(value) { httpRequest = value; writing = value != null }
    var requestTarget: HttpRequest?
        get() = capturedRequest
        set(value) { capturedRequest = value }

    /** The part is answered already: no headers are set and nothing is sent (reading). */
    val rawContent: Boolean get() = reading
    val noHeaders: Boolean get() = reading
    val skipHeaders: Boolean get() = reading
    val skipSend: Boolean get() = reading

    /** The part is being written: the request is built and not sent (writing). */
    var buildOnly: Boolean
        get() = writing
        set(value) { writing = value }
    val prepareOnly: Boolean get() = writing
    val captureOnly: Boolean get() = writing
    val collectHeaders: Boolean get() = writing
    val bypassSend: Boolean get() = writing

    /** A batch part's URL is relative to the batch (no service path). */
    var relativeUrl = false
    var relativePath: Boolean
        get() = relativeUrl
        set(value) { relativeUrl = value }
    var relativeUri: Boolean
        get() = relativeUrl
        set(value) { relativeUrl = value }
    val useRelativePath: Boolean get() = relativeUrl
    val inChangeSet: Boolean get() = relativeUrl

    /** Whether a request made on its own is sent as a batch of one (a change set for a write). */
    var batched = false
    val useBatch: Boolean get() = batched
    @JvmName("useBatchOf") fun useBatch(): Boolean = batched
    fun isBatchRequest(): Boolean = batched

    /** The media content is sent in the request body, not streamed. */
    var bufferContent = false

    /** Whether the response should carry no entity (Prefer: return=minimal): compact. */
    val preferNoContent: Boolean get() = compact
    @JvmName("preferNoContentOf") fun preferNoContent(): Boolean = compact

    /** Whether an update is sent even when nothing changed (forced). */
    fun forceUpdate(): Boolean = forced

    /** The repeatable request's id (linkValue) and the time it was first sent (headerSet). */
    val requestID: GuidValue? get() = linkValue
    val firstSent: DateTimeOffsetValue? get() = headerSet

    /** Whether a request gets the repeatability headers (retryable). */
    val isRepeatable: Boolean get() = retryable

    companion object {
        /**
         * DEFAULT holds a ProcessingOptions instance.
         */
        val DEFAULT = ProcessingOptions()

        /** The defaults (DEFAULT), under the other names the provider uses. */
        val DEFAULT_PROCESSING: RequestOptions get() = DEFAULT
        val NONE: RequestOptions get() = DEFAULT
        val none: RequestOptions get() = DEFAULT
    }
}
