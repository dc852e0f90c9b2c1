package app.http

import com.google.android.gms.internal.mlkit_vision_document_scanner.l4_2
import odata.query.ByteStream
import odata.query.InputStreamByteStream
import okhttp3.Response
import okhttp3.internal.connection.i
import okhttp3.w_2
import qf.b_2
import qf.d_2
import java.io.InputStream
import java.util.Collections
import java.util.TreeSet

/**
 * Bridges HTTP requests to OkHttp: copies responses into requests and cancels pending calls.
 */
class OkHttpBridge(val client: w_2) : l4_2() {
    /**
     * Pending calls keyed by their request so that cancel can find them.
     */
    val calls: LinkedHashMap<HttpRequest, i> = LinkedHashMap()

    fun cancel(request: HttpRequest) {
        // Removing the entry means a request is cancelled at most once. An unknown request is
        // ignored.
        val call: i? = calls.remove(request)
        if ( call != null ) {
            val executed = call.e
            var isExecutedStr :String = "Request still in execution... ";
            isExecutedStr += executed.get();

            logger.j(isExecutedStr);
            call.d();

            isExecutedStr = "Cancelled.. call status: ";
            isExecutedStr += executed.get();

            logger.j(isExecutedStr);
        }
    }

    companion object {
        val logger: b_2 = d_2.b(OkHttpBridge::class.java)

        fun applyResponse(request: HttpRequest, response: Response) {
            request.statusCode = response.code
            request.statusMessage = response.message
            // A HEAD response has no body, so it is closed at once to release the connection.
            val noData = "HEAD" == request.method
            val responseBody = response.body

            if (noData) {
                request.source = ByteStream.DEFAULT_STREAM
                responseBody?.close()
            } else {
                if( responseBody != null ){
                    // The body stays open because request.source reads from it. Closing it is left
                    // to whoever consumes the source.
                    val stream: InputStream = responseBody.source().inputStream()
                    request.source = InputStreamByteStream(stream);
                }
            }

            //Header names without duplicates, ignoring case.
            val headers = response.headers
            // Case-insensitive, so "Content-Type" and "content-type" are copied once. OkHttp's
            // headers[name] gives the last value, so only that value of a repeated header is kept.
            val names: TreeSet<String> = TreeSet(String.CASE_INSENSITIVE_ORDER)
            val count = headers.size

            for (index in 0 until count) {
                names.add(headers.name(index))
            }

            for (name in Collections.unmodifiableSet(names)) {
                val value = headers[name]
                if (value != null) {
                    request.responseHeaders.set(name, value)
                }
            }
        }
    }
}
