/*
 * Connects HttpRequest objects to OkHttp. Pending calls are kept per request so that cancel can
 * stop them, and applyResponse copies an OkHttp Response's status, body stream and headers into a
 * request.
 */
package app.http

import odata.query.ByteStream
import odata.query.InputStreamByteStream
import okhttp3.Call as i
import okhttp3.OkHttpClient
import okhttp3.Response
import java.io.InputStream
import java.util.Collections
import java.util.TreeSet
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Bridges HTTP requests to OkHttp: copies responses into requests and cancels pending calls.
 */
class OkHttpBridge(val client: OkHttpClient) : HttpBridge() {
    /**
     * Insertion-ordered map from each request to its OkHttp call; cancel removes entries from it.
     */
    val calls: LinkedHashMap<HttpRequest, i> = LinkedHashMap()

    /** The client that sends the requests (client). */
    val httpClient: OkHttpClient get() = client

    /** The pending calls (calls). */
    val activeCalls: LinkedHashMap<HttpRequest, i> get() = calls

    /**
     * Only a request still in calls is cancelled, and it is removed first, so a second cancel does
     * nothing; isExecuted is logged before and after cancelling.
     */
    fun cancel(request: HttpRequest) {
        val call: i? = calls.remove(request)
        if ( call != null ) {
            var isExecutedStr :String = "Request still in execution... ";
            isExecutedStr += call.isExecuted();

            logger.info(isExecutedStr);
            call.cancel();

            isExecutedStr = "Cancelled.. call status: ";
            isExecutedStr += call.isExecuted();

            logger.info(isExecutedStr);
        }
    }

    companion object {
        val logger: Logger = LoggerFactory.getLogger(OkHttpBridge::class.java)

        /** Copies the response into the request (applyResponse). */
        fun readResponse(request: HttpRequest, response: Response) = applyResponse(request, response)

        fun applyResponse(request: HttpRequest, response: Response) {
            request.statusCode = response.code
            request.statusMessage = response.message
            // HEAD responses carry no body, so the request gets the default stream and the body is
            // closed.
            val noData = "HEAD" == request.method
            val responseBody = response.body

            if (noData) {
                request.source = ByteStream.DEFAULT_STREAM
                responseBody?.close()
            } else {
                // With no body, the request's source is left as it was.
                if( responseBody != null ){
                    val stream: InputStream = responseBody.source().inputStream()
                    request.source = InputStreamByteStream(stream);
                }
            }

            //Header names without duplicates, ignoring case.
            val headers = response.headers
            // A case-insensitive set keeps one entry per name, so Set-Cookie and set-cookie give
            // one entry with the spelling met first; it yields names in case-insensitive
            // alphabetical order.
            val names: TreeSet<String> = TreeSet(String.CASE_INSENSITIVE_ORDER)
            val count = headers.size

            for (index in 0 until count) {
                names.add(headers.name(index))
            }

            for (name in Collections.unmodifiableSet(names)) {
                // Only one value per name is copied: the one that headers[name] returns.
                val value = headers[name]
                if (value != null) {
                    request.responseHeaders.set(name, value)
                }
            }
        }
    }
}
