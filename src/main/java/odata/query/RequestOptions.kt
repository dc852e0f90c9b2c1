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

    companion object {
        /**
         * DEFAULT holds a ProcessingOptions instance.
         */
        val DEFAULT = ProcessingOptions()

        /** DEFAULT, under the short name the app's remote services use. */
        val q: RequestOptions get() = DEFAULT
    }
}
