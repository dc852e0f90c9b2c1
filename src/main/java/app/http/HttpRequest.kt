/*
 * Carries one HTTP exchange from request to response. Callers fill in the method, URL, headers and
 * a body given as bytes, text or a chunked stream, then call send. send encodes the body and gzips
 * it when asked, adds a Cookie header built from cookieJar, and sends the request. It uses
 * HttpURLConnection when client is null and the OkHttp client held by client otherwise. The
 * response body then sits in one of several private slots (source, content, byteContent,
 * textContent or the raw inputStream), and getSource, getContent, bytes and text convert whichever
 * slot is filled into the form asked for. send refuses to run while active is set, so close must
 * come between two sends.
 */
package app.http

import com.google.android.gms.internal.mlkit_vision_document_scanner.k4
import com.google.android.gms.internal.mlkit_vision_document_scanner.n4
import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import com.sap.cloud.mobile.kotlin.odata.http.HttpException

import odata.query.CharSource
import odata.query.InputStreamCharStream
import odata.query.StringCharSource
import odata.query.ContentInputStream
import odata.query.RequestOptions
import odata.query.ByteStream
import odata.query.ByteArrayStream
import odata.query.ChunkedStringStream
import odata.query.InputStreamByteStream

import odata.support.LibraryLogger

import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.checkOffsetAndCount

import odata.support.ByteCharBuffer
import odata.support.StringUtils

import metrics.ByteCounter

class HttpRequest {

    /**
     * When null, send opens its own HttpURLConnection; otherwise the request goes through this
     * bridge's OkHttp client and is registered in its activeCalls so that close can cancel it.
     */
    var client: OkHttpBridge? = null
    var method: String = ""
    var url: String? = ""
    /**
     * Read under its lock by send and joined into a single Cookie header as "name=value;
     * name=value".
     */
    val cookieJar: SynchronizedHeaders = SynchronizedHeaders()
    val requestHeaders: CaseInsensitiveHeaders = CaseInsensitiveHeaders()
    /**
     * Asks for a gzip request body, but send only compresses requestBytes of at least 1000 bytes
     * and never compresses requestSource.
     */
    var compressRequest: Boolean = false
    /**
     * send sets this to false before the request goes out and again at the end.
     */
    var tracing: Boolean = false
    var cacheControl: RequestOptions = RequestOptions.DEFAULT
    /**
     * After send starts, requestText is encoded into these bytes and cleared, so this and
     * requestSource are the body forms left when the request is built.
     */
    var requestBytes: ByteArray? = null
    var requestText: String? = null
    var requestSource: ByteArrayStream? = null
    private var active: Boolean = false
    /**
     * send zeroes the byte counts of both counters before each request.
     */
    val requestStats: ByteCounter = ByteCounter(3)
    val responseStats: ByteCounter = ByteCounter(3)
    /**
     * Filled only by the Set-Cookie parsing at the end of send, one entry per name=value pair.
     */
    private val responseCookies: SynchronizedHeaders = SynchronizedHeaders()
    /**
     * Stays 0 from the start of send until a response status is read.
     */
    var statusCode: Int = 0
    var statusMessage: String = ""

    /** The response status (statusCode). */
    val status: Int get() = statusCode

    /** The response status text (statusMessage). */
    var statusText: String
        get() = statusMessage
        set(value) { statusMessage = value }

    /** The request body as text (requestText). */
    var body: Any?
        get() = requestText ?: requestBytes
        set(value) { if (value is ByteArray) requestBytes = value else requestText = value as String? }

    /** The response headers (responseHeaders), as a batch part's response sets them. */
    var headerOffset: CaseInsensitiveHeaders
        get() = responseHeaders
        set(value) { responseHeaders = value }

    /** The response body as text (text). */
    fun responseText(): String = text
    /**
     * Repeated response header names are joined with commas as they are collected, so each name
     * holds a single value here.
     */
    var responseHeaders: CaseInsensitiveHeaders = CaseInsensitiveHeaders()
    /**
     * Set by send from a Content-Encoding of gzip in any letter case; it makes getSource and
     * getContent wrap the raw stream in a GZIPInputStream.
     */
    var gzipResponse: Boolean = false

    /**
     * One of the response body slots. Once set, getSource returns it as it is, and getContent,
     * bytes and text read it before any other slot.
     */
    @JvmField
    var source: ByteStream? = null
    /**
     * Response body slots besides source: content is a character view, byteContent and textContent
     * are fully read bodies, and inputStream is the raw network stream that stays null until send
     * opens it. open clears all of them.
     */
    private var content: CharSource? = null
    private var byteContent: ByteArray? = null
    private var textContent: String? = null
    private var inputStream: InputStream? = null
    /**
     * Assigned from the shared library logger on each send, so getLogger and log fail with an
     * uninitialized property error before the first send.
     */
    lateinit var logger_: StringUtils

    /**
     * Builds a byte stream from the first filled slot, checked in this order: source, content,
     * byteContent, textContent, then the raw inputStream. It stores the result in source and then
     * recurses, so the recursive call returns through the first branch. For example, with
     * textContent "ab" and nothing else set, the text is encoded to 2 UTF-8 bytes, wrapped in a
     * ByteArrayStream spanning 0..2, and stored.
     */
    fun getSource(): ByteStream {
        val current = source
        if (current != null) {
            return current
        }
        val content = content
        if (content != null) {
            // The shared empty character source is compared by identity and maps to the shared
            // empty byte stream, without building a chunked wrapper.
            val sourceToInit = if (content === CharSource.EMPTY_CHAR) {
                ByteStream.EMPTY_STREAM
            } else {
                val s = ChunkedStringStream()
                s.source = content
                s
            }
            this.source = sourceToInit
            return getSource()
        }
        val bytes = this.byteContent
        if (bytes != null) {
            val len = bytes.size
            val displayLength = if (len < Int.MAX_VALUE) len else Int.MAX_VALUE
            val stream = ByteArrayStream()
            stream.data = bytes
            stream.start = 0
            stream.end = displayLength
            this.source = stream
            return getSource()
        }
        val text = this.textContent
        if (text != null) {
            val encoded =
                try {
                    text.toByteArray(Charsets.UTF_8)
                } catch (e: Exception) {
                    // Any failure in UTF-8 encoding is reported as the library's encoding error
                    // rather than the raw exception.
                    throw StringUtils.encodingError(
                        "Cannot encode string to UTF-8 binary format. Some content must be invalid for UTF-8."
                    )
                }
            val len = encoded.size
            val displayLength = if (len < Int.MAX_VALUE) len else Int.MAX_VALUE
            val stream = ByteArrayStream()
            stream.data = encoded
            stream.start = 0
            stream.end = displayLength
            this.source = stream
            return getSource()
        }
        // Reached when every slot is empty, as after open or close cleared them, so reading a body
        // before send or after close fails here.
        if (inputStream == null) {
            val e: ExceptionBase = HttpException()
            e.message = "Cannot access response content because input stream is closed."
            throw e
        }

        if (gzipResponse) {
            // Counting happens before decompression, so responseStats measures the compressed
            // bytes taken from the stream.
            inputStream = CountingInputStream(inputStream!!, responseStats)
            try {
                // The GZIPInputStream constructor reads the gzip header at once, so a body that is
                // not valid gzip fails here and is rethrown as HttpException with the IOException
                // as cause.
                inputStream = GZIPInputStream(inputStream!!)
            } catch (e: IOException) {
                val error: ExceptionBase = HttpException()
                error.cause = e
                throw error
            }
        }
        inputStream = BufferedInputStream(inputStream!!)
        // While tracing, a BatchingWriter sits between the stream and the caller and is handed the
        // logger and requestStats.
        if (tracing) {
            val logger = getLogger()
            val input = InputStreamByteStream(inputStream!!)
            val stream = BatchingWriter()
            stream.buffer4 = ByteCharBuffer(0, 0)
            stream.input = input
            stream.logger = logger
            stream.counter = requestStats
            source = stream
        } else {
            // Without tracing, bytes read are counted into requestStats on their way to the
            // caller.
            val c = CountingInputStream(inputStream!!, requestStats)
            inputStream = c
            source = InputStreamByteStream(c)
        }
        return source!!
    }

    /**
     * Returns a character view of the body using the same slot order as getSource. A filled byte
     * slot is first turned into a character source, which then becomes the only filled slot, and
     * the recursive call returns it through the content branch. So once source has been read this
     * way, it is no longer available from getSource.
     */
    fun getContent(): CharSource {
        val source = source
        if (source != null) {
            // The byte stream's charSource takes over the body, so source, byteContent and
            // textContent are cleared and content alone holds it.
            val reader = source.charSource
            this.content = reader
            this.source = null
            byteContent = null
            textContent = null
            return getContent()
        }
        val content = content
        if (content != null) {
            return content
        }
        val bytes = byteContent
        if (bytes != null) {
            // Bytes are wrapped in a ByteArrayStream spanning the whole array only to obtain its
            // charSource.
            val src = ByteArrayStream()
            val len = bytes.size
            val displayLength = if (len < Int.MAX_VALUE) len else Int.MAX_VALUE
            src.data = bytes
            src.start = 0
            src.end = displayLength
            val c = src.charSource
            this.content = c
            this.source = null
            this.byteContent = null
            this.textContent = null
            return getContent()
        }
        val text = textContent
        if (text != null) {
            val length = text.length
            val displayLength = if (length < Int.MAX_VALUE) length else Int.MAX_VALUE
            // Text is exposed as a StringCharSource reading from position 0 up to the string's
            // length.
            val c = StringCharSource()
            c.text = text
            c.position = 0
            c.limit = displayLength
            this.content = c
            this.source = null
            byteContent = null
            textContent = null
            return getContent()
        }
        // Same closed-stream rule as in getSource: reading is only possible between send and
        // close.
        if (inputStream == null) {
            val e: ExceptionBase = HttpException()
            e.message = "Cannot access response content because input stream is closed."
            throw e
        }
        if (gzipResponse) {
            inputStream = CountingInputStream(inputStream!!, responseStats)
            try {
                inputStream = GZIPInputStream(inputStream!!)
            } catch (e: IOException) {
                val error: ExceptionBase = HttpException()
                error.cause = e
                throw error
            }
        }

        // Unlike getSource, this path adds no BufferedInputStream; the traced or counted stream is
        // wrapped directly in an InputStreamCharStream.
        if (tracing) {
            val logger = getLogger()
            val input = InputStreamByteStream(inputStream!!)
            val stream = BatchingWriter()
            stream.buffer4 = ByteCharBuffer(0, 0)
            stream.input = input
            stream.logger = logger
            stream.counter = requestStats
            inputStream = ContentInputStream(stream)
        } else {
            inputStream = CountingInputStream(inputStream!!, requestStats)
        }
        val result = InputStreamCharStream(inputStream!!)
        this.content = result
        return result
    }

    /**
     * Reads the whole body as bytes and caches it through setByteContent, which makes byteContent
     * the only filled slot so the recursive read returns it. A character view is read fully and
     * re-encoded as UTF-8; for example, the text "é" becomes 2 bytes. With no slot filled, the raw
     * stream is opened through getSource and read to its end.
     */
    val bytes: ByteArray
        get() {
            val source = source
            if (source != null) {
                // Reading the source to its end consumes it, so the bytes are kept in place of the
                // stream.
                setByteContent(source.readAllBytes())
                return bytes
            }
            val content = content
            if (content != null) {
                val txt = content.readAll()
                val encoded =
                    try {
                        txt.toByteArray(Charsets.UTF_8)
                    } catch (e: Exception) {
                        throw StringUtils.encodingError(
                            "Cannot encode string to UTF-8 binary format. Some content must be invalid for UTF-8."
                        )
                    }
                setByteContent(encoded)
                return bytes
            }
            val current = byteContent
            if (current != null) return current
            val text = textContent
            if (text != null) {
                val encoded =
                    try {
                        text.toByteArray(Charsets.UTF_8)
                    } catch (e: Exception) {
                        throw StringUtils.encodingError(
                            "Cannot encode string to UTF-8 binary format. Some content must be invalid for UTF-8."
                        )
                    }
                setByteContent(encoded)
                return bytes
            }
            setByteContent(getSource().readAllBytes())
            return bytes
        }

    /**
     * Mirror of bytes: the body is decoded or read fully as UTF-8 text, stored through setText so
     * textContent is the only filled slot, and then returned by the recursive call. When no slot
     * is filled, the body goes through getContent, which opens the raw stream.
     */
    val text: String
        get() {
            val source = source
            if (source != null) {
                val data = source.readAllBytes()
                val decoded =
                    try {
                        String(data, Charsets.UTF_8)
                    } catch (e: Exception) {
                        throw StringUtils.malformedInput()
                    }
                setText(decoded)
                return text
            }
            val content = content
            if (content != null) {
                setText(content.readAll())
                return text
            }
            val data = byteContent
            if (data != null) {
                val decoded =
                    try {
                        String(data, Charsets.UTF_8)
                    } catch (e: Exception) {
                        throw StringUtils.malformedInput()
                    }
                setText(decoded)
                return text
            }
            val current = textContent
            if (current != null) return current
            setText(getContent().readAll())
            return text
        }

    /** Whether the request was sent and not yet closed. */
    var isOpen: Boolean
        get() = active
        set(value) { active = value }

    /** The transport's authentication callback, when it has one (the request is sent as it is). */
    var authenticationCallback: Any? = null

    /** The transport's response interceptor, attached before the request is closed. */
    var interceptor: ResponseInterceptor? = null

    /** The request headers (requestHeaders), under the names the provider's request paths use. */
    val pendingHeaders: CaseInsensitiveHeaders get() = requestHeaders
    /**
     * The JVM name keeps this function from clashing with the getter generated for the
     * requestHeaders property, which has the same signature.
     */
    @JvmName("requestHeadersOf") fun getRequestHeaders(): CaseInsensitiveHeaders = requestHeaders

    /** The cookies of the responses (cookieJar), which the provider keeps per thread. */
    val sessionHeaders: SynchronizedHeaders get() = cookieJar

    /** The method and URL of the request, as a retry reopens it. */
    val request: String get() = method
    val urlLocation: String? get() = url

    /** The request body as text (requestText). */
    val bodyText: String? get() = requestText

    /** The media content of the request (requestSource). */
    var contentStream: ByteArrayStream?
        get() = requestSource
        set(value) { requestSource = value }

    /** Sends the request (send). */
    fun connect() = send()

    /** Reopens the request with [method] and [url] for another attempt (open). */
    fun upgrade(method: String, url: String?) = open(method, url)

    /**
     * The statusCode property already generates getStatusCode and setStatusCode on the JVM, so
     * these three accessors take other JVM names.
     */
    @JvmName("statusCodeOf") fun getStatusCode(): Int = statusCode
    @JvmName("statusCodeTo") fun setStatusCode(value: Int) { statusCode = value }
    @JvmName("statusMessageTo") fun setStatusMessage(value: String) { statusMessage = value }
    /**
     * Sets the request body bytes under a JVM name that does not clash with the requestBytes
     * property setter.
     */
    @JvmName("requestBytesTo") fun setRequestBytes(value: ByteArray?) { requestBytes = value }

    /** Takes [text] as the response body of a request answered from elsewhere (a batch part). */
    fun addURLLocation(text: String) = setText(text)

    /** The response body as text (text), in the call form the provider uses. */
    @JvmName("readText")
    fun getText(): String = text

    /** The response body as bytes (bytes). */
    @JvmName("readBytes")
    fun getBytes(): ByteArray = bytes

    fun getLogger(): StringUtils {
        return logger_
    }

    /**
     * Runs only while the request is active, under this object's lock, so closing twice or closing
     * a request that was never sent does nothing. The interceptor sees the request before any
     * stream is closed. Then every body slot is closed and cleared, errors from closing the raw
     * stream are ignored, and the client is asked to cancel the call. Clearing active last allows
     * the next send.
     */
    fun close() {
        synchronized(this) {
            if (this.active) {
                interceptor?.intercept(this)
                this.source?.close()
                this.source = null
                this.content?.close()
                this.content = null
                try { this.inputStream?.close() } catch (e: IOException) { }
                this.inputStream = null
                val client = this.client
                client?.cancel(this)
                this.active = false
            }
        }
    }

    fun log(message: String) {
        getLogger().log(message)
    }

    /**
     * Resets the response side for a new exchange: headers, gzip flag and all body slots are
     * cleared. Request headers, request body, cookies and the status fields are kept, and send
     * resets the status.
     */
    fun open(method: String, url: String?) {
        this.method = method
        this.url = url
        this.responseHeaders.clear()
        gzipResponse = false
        this.source = null
        this.content = null
        byteContent = null
        textContent = null
        inputStream = null
    }

    fun disableTracing(enabled: Boolean): Boolean {
        tracing = false
        return false
    }

    /**
     * Steps in order: reject a second send while active, zero the counters, turn text into bytes,
     * decide on compression and set Content-Encoding, add the Cookie header, gzip the bytes, send
     * through HttpURLConnection or OkHttp, then fill in a missing status text and parse
     * Set-Cookie. Headers are set before the body is compressed because compression only replaces
     * requestBytes.
     */
    fun send() {
        val requestHeaders = this.requestHeaders
        logger_ = libraryLogger
        // A request stays active from here until close, even if sending fails below.
        if (this.active) {
            val e: ExceptionBase = HttpException()
            e.message = "Request is already active from a previous call to 'send' which was not closed."
            throw e
        }
        this.active = true
        System.nanoTime()
        requestStats.bytes = 0L
        responseStats.bytes = 0L

        //convert request to bytes if necessary
        val requestText = this.requestText
        if (requestText != null) {
            requestBytes =
                try {
                    requestText.toByteArray(Charsets.UTF_8)
                } catch (e: Exception) {
                    throw StringUtils.encodingError(
                        "Cannot encode string to UTF-8 binary format. Some content must be invalid for UTF-8."
                    )
                }
            this.requestText = null
        }

        //determine if request compression is enabled
        var compressRequest = false
        // A request with no body at all gets a zero-length byte body, so later steps see non-null
        // requestBytes unless a stream was given.
        if (requestBytes == null && requestSource == null) {
            requestBytes = ByteArray(0)
        }
        if (this.compressRequest) {
            val bytes = requestBytes
            // Compression needs at least 1000 bytes: a 999-byte body is sent as it is, and a
            // 1000-byte body is gzipped.
            if (bytes != null && bytes.size >= 1000) {
                compressRequest = true
            }
        }
        if (compressRequest) {
            setHeader("Content-Encoding", "gzip")
        }
        //add client cookies
        val jar = cookieJar
        // The jar is locked only when it is set to lock, and only while its entries are counted.
        if (jar.locking) {
            jar.lock.lock()
        }
        val cookieCount =
            try {
                jar.entries().size()
            } finally {
                if (jar.locking) {
                    jar.lock.unlock()
                }
            }
        if (cookieCount != 0) {
            // Pairs are joined with "; ", so entries a=1 and b=2 give the header value "a=1; b=2".
            val cookieHeader = ByteCharBuffer(1, 0)
            val cookies = jar.entries()
            val count = cookies.size()
            for (i in 0 until count) {
                val pair = cookies.getStringMapEntry(i)
                val name = pair.key
                val value = pair.value
                if (cookieHeader.size != 0) {
                    cookieHeader.appendString("; ")
                }
                cookieHeader.appendString(name)
                cookieHeader.appendChar('=')
                cookieHeader.appendString(value)
            }

            setHeader("Cookie", cookieHeader.toString())
        }
        //convert content to compressed bytes if necessary
        if (compressRequest) {
            val original = requestBytes!!
            val length = original.size
            // The output buffer starts at half the input size and grows as needed.
            val buffer = ByteArrayOutputStream(length / 2)
            val gzip = GZIPOutputStream(buffer)
            gzip.write(original, 0, length)
            // finish writes the gzip trailer before the buffer is copied, so the bytes form a
            // complete gzip stream.
            gzip.finish()
            gzip.close()
            requestBytes = buffer.toByteArray()
        }
        // Status fields are cleared so that a failed request leaves no status from an earlier
        // exchange.
        tracing = false
        statusCode = 0
        statusMessage = ""
        val client = this.client
        if (client == null) {
            try {
                val opened = URL(url).openConnection()
                com.dynatrace.android.callback.a_2.x(opened)
                val connection = opened as HttpURLConnection
                connection.doInput = true
                val method = this.method
                connection.requestMethod = method
                for (name in requestHeaders.names()) {
                    // Each request header name is sent with the value that getOriginalName returns
                    // for it.
                    connection.setRequestProperty(name, requestHeaders.getOriginalName(name))
                }
                val bodySource = requestSource
                val bodyBytes = requestBytes
                val bodyText = this.requestText
                // A body is written for any method other than GET and DELETE. Because of the
                // empty-array step above, such requests always write at least an empty body.
                if ((bodySource != null || bodyBytes != null || bodyText != null) &&
                    method != "GET" && method != "DELETE"
                ) {
                    val traceBuffer = if (tracing) ByteCharBuffer(0, 0) else null
                    connection.doOutput = true
                    val output = com.dynatrace.android.callback.a_2.g(connection)
                    try {
                        if (bodySource != null) {
                            while (true) {
                                // The stream is copied in chunks of at most 65536 bytes until
                                // readChunk returns null.
                                val chunk = bodySource.readChunk(65536) ?: break
                                output.write(chunk)
                                if (tracing) {
                                    n4.a(getLogger(), traceBuffer!!, chunk)
                                }
                            }
                            // The last chunk is cleared so the stream does not keep holding it
                            // after sending.
                            bodySource.lastChunk = null
                        }
                        if (bodyBytes != null) {
                            output.write(bodyBytes)
                            if (tracing) {
                                n4.a(getLogger(), traceBuffer!!, bodyBytes)
                            }
                        }
                        if (bodyText != null) {
                            val encoded =
                                try {
                                    bodyText.toByteArray(Charsets.UTF_8)
                                } catch (e: Exception) {
                                    throw StringUtils.encodingError(
                                        "Cannot encode string to UTF-8 binary format. Some content must be invalid for UTF-8."
                                    )
                                }
                            output.write(encoded)
                            if (tracing) {
                                n4.a(getLogger(), traceBuffer!!, encoded)
                            }
                        }
                        output.flush()
                        if (tracing) {
                            n4.a(getLogger(), traceBuffer!!, null)
                        }
                    } finally {
                        // The output stream is closed even when writing fails, before the response
                        // status is read.
                        output.close()
                    }
                }
                statusCode = com.dynatrace.android.callback.a_2.i(connection)
                val message = com.dynatrace.android.callback.a_2.j(connection)
                // An empty or missing reason phrase is replaced by the standard text for the
                // status code.
                statusMessage = message ?: HttpStatusText.reason(statusCode)
                // collect response headers, joining repeated names with commas
                var index = 0
                while (true) {
                    index++
                    val instrumented = com.dynatrace.android.agent.v_2.b
                    if (instrumented.get()) {
                        com.dynatrace.android.callback.a_2.y(connection)
                    }
                    // The loop ends at the first index with no key or no value.
                    val key = connection.getHeaderFieldKey(index) ?: break
                    if (instrumented.get()) {
                        com.dynatrace.android.callback.a_2.y(connection)
                    }
                    val field = connection.getHeaderField(index) ?: break
                    var pValue = field.trim()
                    val original = responseHeaders.getOriginalName(key)
                    if (original != null) {
                        // A repeated name is merged with its earlier value: Set-Cookie "a=1"
                        // followed by "b=2" is stored as "a=1,b=2".
                        pValue = "$original,$pValue"
                    }
                    responseHeaders.set(key, pValue)
                }
                // Matched in lower case, so both "GZIP" and "gzip" enable decompression in
                // getSource and getContent.
                gzipResponse =
                    responseHeaders
                        .getOriginalName("Content-Encoding")
                        ?.lowercase(Locale.ROOT) == "gzip"
                // HEAD responses carry no body. DEFAULT_STREAM lets getSource return without reaching
                // the closed-stream error.
                if (method == "HEAD") {
                    // A HEAD response gets the shared default stream in source and no raw stream.
                    inputStream = null
                    source = ByteStream.DEFAULT_STREAM
                } else {
                    // fall back to the error stream when the response has no regular body
                    inputStream =
                        try {
                            BufferedInputStream(com.dynatrace.android.callback.a_2.e(connection), 65536)
                        } catch (e: Exception) {
                            BufferedInputStream(com.dynatrace.android.callback.a_2.b(connection), 65536)
                        }
                    // The available call probes the stream; if it fails, an empty byte stream
                    // takes its place, so later reads return no bytes instead of an error.
                    try {
                        inputStream!!.available()
                    } catch (e: IOException) {
                        inputStream = ByteArrayInputStream(StringUtils.EMPTY_BYTES)
                    }
                }
            } catch (e: IOException) {
                // Any IOException in this branch becomes an HttpException that keeps the
                // IOException as its cause, with a message built from the URL.
                val message = k4.b(url, true).describe()
                val error: ExceptionBase = HttpException()
                error.cause = e
                error.message = message
                throw error
            }
        } else {
            val builder = Request.Builder()
            for (header in requestHeaders.entries()) {
                builder.header(header.key, header.value)
            }
            // Request headers are copied as they are, except Accept-Encoding, which is removed so
            // OkHttp is left to add its own.
            builder.removeHeader("Accept-Encoding")
            val method = this.method
            val bodySource = requestSource
            val body: RequestBody?
            if (bodySource != null) {
                // The whole stream is read into memory, because OkHttp is given the body as a byte
                // array.
                val collected = ByteCharBuffer(0, 0)
                try {
                    while (true) {
                        val chunk = bodySource.readChunk(65536) ?: break
                        collected.appendBytes(chunk)
                    }
                } finally {
                    bodySource.lastChunk = null
                }
                // The stream's mimeType becomes the body's media type, and a body with no mimeType
                // has no media type.
                val mimeType = bodySource.mimeType
                if (mimeType != null) {
                    val data = collected.toByteArray()
                    val mediaType = mimeType.toMediaTypeOrNull()
                    val length = data.size
                    // The offset is 0 and the count equals the array size, so this range check
                    // always passes.
                    checkOffsetAndCount(data.size.toLong(), 0, length.toLong())
                    body = data.toRequestBody(mediaType, 0, length)
                } else {
                    val data = collected.toByteArray()
                    val length = data.size
                    checkOffsetAndCount(data.size.toLong(), 0, length.toLong())
                    body = data.toRequestBody(null, 0, length)
                }
            } else {
                val bodyBytes = requestBytes
                // An empty byte array counts as no body here and falls through to the text and
                // method rules below.
                if (bodyBytes != null && bodyBytes.size != 0) {
                    val contentType = requestHeaders.getOriginalName("Content-Type")
                    val mediaType =
                        if (contentType != null) {
                            // An unparsable Content-Type falls back to application/json:
                            // "text/plain" is used as given, but "bogus" gives application/json.
                            contentType.toMediaTypeOrNull() ?: "application/json".toMediaTypeOrNull()
                        } else {
                            "application/json".toMediaTypeOrNull()
                        }
                    val length = bodyBytes.size
                    checkOffsetAndCount(bodyBytes.size.toLong(), 0, length.toLong())
                    body = bodyBytes.toRequestBody(mediaType, 0, length)
                } else {
                    val bodyText = this.requestText
                    if (bodyText != null) {
                        val contentType = requestHeaders.getOriginalName("Content-Type")
                        val mediaType =
                            if (contentType != null) {
                                contentType.toMediaTypeOrNull() ?: "application/json".toMediaTypeOrNull()
                            } else {
                                "application/json".toMediaTypeOrNull()
                            }
                        body = bodyText.toRequestBody(mediaType)
                    } else if (method != "POST" && this.method != "PUT") {
                        body = null
                    } else {
                        val empty = ByteArray(0)
                        val mediaType = "application/json".toMediaTypeOrNull()
                        checkOffsetAndCount(0, 0, 0)
                        body = empty.toRequestBody(mediaType, 0, 0)
                    }
                }
            }
            builder.method(method, body)
            // The URL must be set by open before send; a null URL fails here.
            builder.url(url!!)
            val request = builder.build()
            val call = client.httpClient.newCall(request)
            // The call is registered under this request so that close, through client.cancel, can
            // reach it while it runs. The finally block removes it on every exit.
            val calls = client.activeCalls
            calls.put(this, call)
            try {
                OkHttpBridge.readResponse(this, com.dynatrace.android.callback.f_2.b(call))
            } catch (e: IOException) {
                val description = k4.b(url, true)
                val cause = RuntimeException(e)
                val message = description.describe()
                val error: ExceptionBase = HttpException()
                error.cause = cause
                error.message = message
                throw error
            } catch (e: Exception) {
                val message = e.message ?: ""
                val cause = RuntimeException(IOException(e))
                val error: ExceptionBase = HttpException()
                error.cause = cause
                error.message = message
                throw error
            } finally {
                calls.remove(this)
            }
        }

        // Applies the standard reason text to the OkHttp path too, when no status message came
        // back.
        if (statusMessage.isEmpty()) {
            statusMessage = HttpStatusText.reason(statusCode)
        }

        // parse response cookies from the combined Set-Cookie header
        val cookie = responseHeaders.getOriginalName("Set-Cookie")
        if (cookie != null) {
            var start = 0
            while (true) {
                val eIndex =
                    StringUtils.indexOfFrom(start, cookie, "=")
                // Parsing stops when no '=' is left, so trailing text without one adds nothing.
                if (eIndex == -1) {
                    break
                }
                val e = eIndex + 1
                val c =
                    StringUtils.indexOfFrom(e, cookie, ",")
                var s =
                    StringUtils.indexOfFrom(e, cookie, ";")
                // The earlier of the ';' and ',' positions ends the value; if neither is found,
                // the value runs to the end of the string.
                if (c != -1 && (s == -1 || s > c)) {
                    s = c
                }
                if (s == -1) {
                    s = cookie.length
                }
                val result =
                    StringUtils.trim(
                        StringUtils.substring(start, eIndex, cookie)
                    )
                this.responseCookies.put(
                    result,
                    StringUtils.trim(StringUtils.substring(e, s, cookie))
                )
                // With no comma after this value, no further cookie follows and parsing ends.
                if (c == -1) {
                    break
                }
                start = c + 1
            }
        }

        System.nanoTime()
        tracing = false
    }

    fun setHeader(name: String, value: String) {
        requestHeaders.set(name, value)
    }

    /**
     * Makes the given bytes the only filled body slot, so bytes returns them and getSource and
     * getContent build their views from them.
     */
    fun setByteContent(value: ByteArray) {
        content = null
        source = null
        byteContent = value
        textContent = null
    }

    /**
     * Makes the given text the only filled body slot; text returns it as it is, and bytes encodes
     * it as UTF-8.
     */
    fun setText(value: String) {
        content = null
        source = null
        byteContent = null
        textContent = value
    }

    companion object {
        /**
         * One logger shared by all requests, assigned to logger_ at each send.
         */
        private val libraryLogger = LibraryLogger("sap.xs.odata.http")
    }
}
