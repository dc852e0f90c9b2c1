package odata.query

import app.http.CaseInsensitiveHeaders
import app.http.HttpMessage
import app.http.HttpRequest
import app.http.SynchronizedHeaders
import app.codec.TypedDelegate
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.H_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.T3_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.k4
import com.google.android.gms.internal.mlkit_vision_document_scanner.m_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.o_2
import com.sap.cloud.mobile.foundation.authentication.M_2
import crypto.Latch
import odata.model.ServiceModel
import odata.support.LibraryLogger
import odata.support.PrefixedLogger
import odata.support.StringUtils
import java.util.Locale

// OData provider that talks to the service over HTTP.
class OnlineODataProvider : ExpressionVisitor {
    @JvmField
    var closed: Boolean = false

    lateinit var metadata0: ServiceModel

    @JvmField
    var serviceRoot: String? = null

    @JvmField
    var csrfToken: Int = 0

    lateinit var currentRequest: TypedDelegate

    lateinit var onlineTimerA: TypedDelegate

    lateinit var threadHeaders: TypedDelegate

    lateinit var headers0: SynchronizedHeaders

    lateinit var headers1: CaseInsensitiveHeaders

    lateinit var accessUrl: String

    lateinit var threadLocalDelegate: TypedDelegate

    lateinit var httpClientBridge: HttpClientBridge

    lateinit var onlineOptions: ConnectionState

    lateinit var firstHandler: ProviderHandler

    lateinit var secondHandler: ProviderHandler

    lateinit var thirdHandler: ProviderHandler

    lateinit var fourthHandler: ProviderHandler

    lateinit var fifthHandler: ProviderHandler

    @Suppress("DEPRECATION")
    fun handleBatchQueryResponse(batchRequests: ChangeRequestBatch, response: HttpMessage, query: DataQuery, index: Int, manualInput: Latch, traceID: String) {
        if (!response.present) {
            failPendingRequests(batchRequests, this.createError("Missing response part for data query in batch!"))
        }
        val status = response.status
        // Only 200 and 204 count as success here. Any other status, including other 2xx codes,
        // takes the error path below.
        val successful = status == 200 || status == 204
        // Stream results are passed through as raw bytes.
        val streamResult = (query.flags and 65536) != 0
        val rawStream = streamResult && successful

        // The body is read as text except for a successful stream result, whose bytes are read
        // once further down.
        val errorString = if (rawStream) "" else response.content().reader().readText()
        var streamValue: StreamValue = StreamValue.EMPTY
        if (!successful) {
            val requestUrl = HttpRequest()
            requestUrl.statusCode = status
            requestUrl.statusText = response.statusText
            requestUrl.addURLLocation(errorString)
            val error = this.buildResponseException(requestUrl)
            // A failed stream query still carries StreamValue.EMPTY next to the error. Other
            // failed queries carry no value.
            batchRequests.setResult(query, QueryResponse(query, if (streamResult) streamValue else null, error), index)
            manualInput.countDown()
            this.logTrace(response, errorString, traceID)
            return
        }

        if (rawStream) {
            val bytes = response.content().bytes()
            // A 204 has no body, so the stream stays StreamValue.EMPTY.
            if (status != 204) {
                // The offset always works out to 0 and end to the array length. For 10 bytes that
                // is offset 0, end 10.
                val offset = bytes.size.coerceAtMost(0).coerceAtLeast(0)
                val end = (minOf(bytes.size, Int.MAX_VALUE) - offset).coerceAtLeast(0) + offset
                val value = ByteStreamValue()
                streamValue = value
                value.bytes = bytes
                value.offset = offset
                value.end = end
            }
            // Entity tag and media type are taken only from a 200 response, never from a 204.
            if (status == 200) {
                streamValue.setEntityTag(response.headers.get("ETag"))
                streamValue.setMediaType(response.headers.get("Content-Type"))
            }
            batchRequests.setResult(query, QueryResponse(query, streamValue, null), index)
            return
        }

        val dataType: DataType
        var entitySet: EntitySet
        val methodCall = query.methodCall
        // Method calls take the function's return type and entity set. Other queries take them
        // from the target set and navigation path.
        if (methodCall != null) {
            val method = methodCall.dataMethod()
            dataType = method.returnType()
            entitySet = method.entitySet ?: EntitySet.NONE
        } else {
            entitySet = query.targetEntitySet()
            val entityType = entitySet.entityType()
            val navigationPath = query.navigationPath
            if (navigationPath != null) {
                val pathName = navigationPath.toString()
                dataType = entityType.property(pathName).dataType
                // A navigation property with no target set falls back to EntitySet.NONE.
                entitySet = entitySet.navigationTargets.find(pathName) ?: EntitySet.NONE
            } else if (!entitySet.isSingleton && query.entityKey() == null) {
                dataType = o_2.b(entityType)
            } else {
                dataType = entityType
            }
        }

        val context = this.contextFor(entitySet)
        val entityValueHolder: DataValue
        // Plain-text results wrap the body text as is, with no parsing.
        if (query.plainTextResult) {
            entityValueHolder = H_2.c(StringUtils.toCharSource(errorString))
        } else {
            // Parsing is prepared before the parseContent call made here.
            this.prepareParsing()
            val content = this.parseContent(null, dataType, errorString, CaseInsensitiveHeaders.EMPTY, RequestOptions.DEFAULT)
            entityValueHolder = G4_2.s(content, dataType, context)
        }

        val request = QueryResponse(query, entityValueHolder, null)
        batchRequests.setResult(query, request, index)
        this.logTrace(response, errorString, traceID)
    }

    @Suppress("DEPRECATION")
    fun handleBatchChangeSetEntity(response: HttpMessage, entity: Entity, options: RequestOptions, manualInput: String) {
        val content = response.headers
        val errorString = response.content().reader().readText()
        val status = response.status
        val responseRequest = HttpRequest()
        responseRequest.headerOffset = content
        responseRequest.addURLLocation(errorString)
        responseRequest.statusCode = status
        // The batch flags are set on options0 from options.copy(), with the part's status, headers
        // and body attached as batchResponse.
        val options0 = options.copy()
        options0.isBatchPart = true
        options0.batchResponse = responseRequest
        options0.responseAvailable = true
        this.logTrace(response, errorString, manualInput)

        // States are checked in the order 2, 4, 8, so an entity with more than one of them goes to
        // the first matching operation.
        if (entity.hasState(2)) {
            this.createEntity(entity, CaseInsensitiveHeaders.EMPTY, options0)
            return
        }
        if (entity.hasState(4)) {
            this.updateEntity(entity, CaseInsensitiveHeaders.EMPTY, options0)
            return
        }
        if (!entity.hasState(8)) {
            throw this.createError("Bad EntityValue in batch (not created, updated or deleted).")
        }
        this.deleteEntity(entity, CaseInsensitiveHeaders.EMPTY, options0)
    }

    fun applyResponseHeaders(request: HttpRequest, requestOptions: RequestOptions, response: M_2?) {
        val name = this.onlineOptions.csrfHeaderName
        if (name != null) {
            // The header name is compared lower-cased, so any casing of X-CSRF-Token makes the
            // response token the one kept in headers1 for later requests.
            val token: String = name.toLowerCase(Locale.ROOT)
            if (token.equals("x-csrf-token")) {
                val value = request.headerOffset.get(name)
                if (value != null) {
                    this.headers1.set(name, value)
                }
            }
        }

        addHeaders(request.headerOffset, requestOptions)
        // Left unchanged when response is null.
        response?.b = request.headerOffset
    }

    fun newRequestBuilder(): RequestBuilder {
        val parser = this.getProtocolVersion()
        val traceEnabled = this.onlineOptions.traceRequests
        val factory = RequestBuilder(this)
        // A protocol version of 0 leaves the builder's own default version in place.
        if (parser != 0) {
            factory.versionCode = parser
        }

        if (traceEnabled) {
            factory.flags = factory.flags or 128
        }

        return factory
    }

    fun loadMetadata() {
        // The closed flag is what marks metadata as already loaded here. A repeated call only logs
        // a warning.
        val loaded = synchronized(this) { this.closed }
        if (!loaded) {
            synchronized(this) {
                // Rechecked under the lock because another thread may have loaded metadata after
                // the first check.
                val loadedNow = synchronized(this) { this.closed }
                if (loadedNow) {
                    (this.getLogger() as PrefixedLogger).warn("The 'loadMetadata' function was called when service metadata had been previously loaded.", null, false)
                } else {
                    this.applyMetadata(this.fetchMetadata(CaseInsensitiveHeaders.EMPTY, RequestOptions.DEFAULT))
                }
            }
        }
    }

    fun ensureCsrfToken() {
        val header = this.onlineOptions.csrfHeaderName
        if (header != null && StringUtils.areEqual(header.toLowerCase(Locale.ROOT), "x-csrf-token")) {
            val headers = this.headers1
            val tokenValue = headers.get(header)
            var required = false
            // A stored value of "required", in any casing, means the service demanded a token. It
            // is dropped so a new one is fetched.
            if (StringUtils.areEqual((tokenValue ?: "").toLowerCase(Locale.ROOT), "required")) {
                headers.remove(header)
                required = true
            }

            if (tokenValue == null || required) {
                // The Fetch value is sent with the ping so the service returns a token on the
                // response.
                headers.set(header, "Fetch")

                // The finally block runs even when the ping throws, so a leftover Fetch value
                // never reaches later requests.
                try {
                    this.ping(CaseInsensitiveHeaders.EMPTY, RequestOptions.DEFAULT)
                } finally {
                    // Drop the fetch marker again if no token came back.
                    if (StringUtils.areEqual((headers.get(header) ?: "").toLowerCase(Locale.ROOT), "fetch")) {
                        headers.remove(header)
                    }
                }

                // A token that was demanded but not returned is fatal. A missing optional token
                // just disables CSRF handling below.
                if (required && !headers.has(header)) {
                    val options: ConnectionState = this.onlineOptions
                    throw this.createError("Service requires security token (" + header + ") but ping request (" + options.pingMethod + " " + options.pingResource + ") did not return one.")
                }
            }

            if (!headers.has(header)) {
                // There is no CSRF token required at all so clear the header name reference
                // so that we don't try to query for it again.
                this.onlineOptions.csrfHeaderName = null
            }
        }
    }

    fun getEntitySet(navigationProperty: Entity): EntitySet {
        // Loading state first ensures metadata exists before the entity's set is resolved.
        this.getState().resolveEntitySet(navigationProperty)
        return navigationProperty.entitySet
    }

    override fun getState(): ServiceModel {
        // JVM monitors are reentrant, so the nested locks here and in loadMetadata do not block
        // the same thread.
        synchronized(this) {
            this.loadMetadata()
            synchronized(this) {
                return this.metadata0
            }
        }
    }

    fun executeRequest(request: HttpRequest, initialRequestHeaders: CaseInsensitiveHeaders, requestOptions: RequestOptions) {
        this.executeWithRetry(request, initialRequestHeaders, requestOptions, null)
    }

    fun addDefaultHeaders(request: HttpRequest) {
        // Provider-wide defaults are added first, then this thread's headers.
        val defaultHeaders = this.headers0.toList()
        val defaultCount = defaultHeaders.size()
        for (index in 0 until defaultCount) {
            val header = defaultHeaders.get(index)
            request.pendingHeaders.add(header.name, header.value)
        }

        val delegate = this.threadHeaders
        var local = (delegate.threadLocal as ThreadLocal<*>).get()
        // Each thread gets its own header set, created on first use.
        if (local == null) {
            local = SynchronizedHeaders()
            delegate.set(local)
        }
        val threadList = (local as SynchronizedHeaders).toList()
        val threadCount = threadList.size()
        for (index in 0 until threadCount) {
            val header = threadList.get(index)
            request.pendingHeaders.add(header.name, header.value)
        }
    }

    fun executeWithRetry(request: HttpRequest, initialRequestHeaders: CaseInsensitiveHeaders, requestOptions: RequestOptions, response: M_2?) {
        // A request left open on this thread is closed before the new one is tracked.
        val contextHolder = (this.currentRequest.threadLocal as ThreadLocal<*>).get() as HttpRequest?
        if (contextHolder != null) {
            val context = T3_2.c((this.onlineTimerA.threadLocal as ThreadLocal<*>).get())
            val logger = this.getLogger()
            var contextString = ""
            contextString += "The previous request for this session/thread was not closed. Closing it now. "
            contextString += "This situation suggests improper use of requests and/or response streams by the application. "
            contextString += "To avoid this warning in future, ensure that all requests and streams are closed"
            if (null != context) {
                contextString += " (e.g. the stream returned by DataService." + context + ")"
            } else {
                contextString += " (there might be a bug in the OData framework)"
            }

            contextString += "."
            (logger as PrefixedLogger).warn(contextString, null, false)
            this.closeRequest(contextHolder)
        }

        this.currentRequest.set(request)
        this.onlineTimerA.set(null)
        val options = this.onlineOptions
        val callback = this.httpClientBridge.callback
        var firstAttempt: Boolean
        var attemptCount: Int
        var tokenTried: Boolean
        synchronized(this) {
            firstAttempt = true
            // attemptCount starts at 1 and grows by one on every repeat, whether from a CSRF retry
            // or a redirect.
            attemptCount = 1
            tokenTried = false
        }

        while (true) {
            if (firstAttempt) {
                firstAttempt = false
            } else {
                ++attemptCount
            }

            try {
                // Default and thread headers are added only when the bridge has no authentication
                // callback.
                if (this.httpClientBridge.callback == null) {
                    this.addDefaultHeaders(request)
                }

                this.addRepeatabilityHeaders(request, initialRequestHeaders)
                if (callback != null) {
                    request.authenticationCallback = callback
                    request.connect()
                } else {
                    request.connect()
                }

                val delegate = this.threadHeaders
                var local = (delegate.threadLocal as ThreadLocal<*>).get()
                if (local == null) {
                    local = SynchronizedHeaders()
                    delegate.set(local)
                }
                val headerSet = local as SynchronizedHeaders
                // Session headers from each response are kept in this thread's header set, so
                // addDefaultHeaders sends them on later requests from the same thread.
                val sessionHeaders = request.sessionHeaders.toList()
                val sessionCount = sessionHeaders.size()
                for (index in 0 until sessionCount) {
                    val header = sessionHeaders.get(index)
                    headerSet.add(header.name, header.value)
                }

                this.applyResponseHeaders(request, requestOptions, response)
                val attempt = request.statusCode
                if (attempt == 200) {
                    // A 200 carrying a login-request marker is a login page rather than data, so
                    // it fails as a login error.
                    val loginHeaderNames: String? = request.headerOffset.get("com.sap.cloud.security.login")
                    if (loginHeaderNames != null) {
                        val server = loginHeaderNames.toLowerCase(Locale.ROOT)
                        if (server.indexOf("login-request") >= 0) {
                            throw this.createLoginError()
                        }
                    }
                }

                if (options.checkVersion && attempt in 200..299) {
                    var serverVersionHeader = " This error can be disabled by setting serviceOptions.checkVersion = false. But first, the provider URL should be checked in case this client is accidentally communicating with the wrong service version."
                    // From protocol version 400 up, the expected header is OData-Version, with
                    // DataServiceVersion as the alternative. Below 400 the two swap.
                    val requestVersionHeader: String = if (this.getProtocolVersion() >= 400) "OData-Version" else "DataServiceVersion"
                    var responseVersionHeader: String = if (this.getProtocolVersion() >= 400) "DataServiceVersion" else "OData-Version"
                    val requestVersion = request.requestHeaders.get(requestVersionHeader)
                    if (requestVersion != null) {
                        // The error message names whichever header the server actually sent, or
                        // the expected one when neither is present.
                        var serverVersionHeaderValue = request.headerOffset.get(requestVersionHeader)
                        if (serverVersionHeaderValue != null) {
                            responseVersionHeader = requestVersionHeader
                        } else {
                            serverVersionHeaderValue = request.headerOffset.get(responseVersionHeader)
                            if (serverVersionHeaderValue == null) {
                                responseVersionHeader = requestVersionHeader
                            }
                        }

                        // Parameters after ";" and surrounding whitespace are stripped, so
                        // "2.0;foo" compares as "2.0".
                        val serverVersion = StringUtils.trim(StringUtils.substringBefore(serverVersionHeaderValue ?: "", ";"))
                        if (StringUtils.differs(serverVersion, requestVersion)) {
                            if (serverVersionHeaderValue == null) {
                                throw m_2.a(
                                    "Expected response with " +
                                        requestVersionHeader +
                                        " " +
                                        requestVersion +
                                        ", header not found!" +
                                        " This error can be disabled by setting serviceOptions.checkVersion = false. But first, the provider URL should be checked in case this client is accidentally communicating with the wrong service version."
                                )
                            }

                            if (StringUtils.areEqual(serverVersion, "1.0")) {
                                serverVersionHeader =
                                    " This error can be disabled by setting serviceOptions.checkVersion = false. But first, the provider URL should be checked in case this client is accidentally communicating with the wrong service version." +
                                        " Also please note: this OData client framework does not support parsing of OData 1.0 responses."
                                if (StringUtils.areEqual(requestVersion, "2.0") || StringUtils.areEqual(requestVersion, "3.0")) {
                                    serverVersionHeader = serverVersionHeader +
                                        " It might be necessary to have the server fixed to correctly return OData " +
                                        requestVersion +
                                        " responses."
                                }
                            }

                            throw m_2.a(
                                "Expected response with " +
                                    requestVersionHeader +
                                    " " +
                                    requestVersion +
                                    ", found " +
                                    responseVersionHeader +
                                    " " +
                                    serverVersion +
                                    "." +
                                    serverVersionHeader
                            )
                        }
                    }
                }

                if (attempt == 403) {
                    // Only a 403 whose X-CSRF-Token is "required" in any casing, with CSRF
                    // handling still enabled, triggers a token fetch and a retry of the same URL.
                    val csrfTokenStatus = request.headerOffset.get("X-CSRF-Token") ?: ""
                    if (csrfTokenStatus.length == 8 && csrfTokenStatus.toLowerCase(Locale.ROOT).compareTo("required".toLowerCase(Locale.ROOT)) == 0 && this.onlineOptions.csrfHeaderName != null) {
                        // A second demand within the same call means the freshly fetched token was
                        // refused.
                        if (tokenTried) {
                            throw this.createError("Failed to fetch a valid CSRF token.")
                        }

                        this.closeRequest(request)
                        this.ensureCsrfToken()
                        request.upgrade(request.request, request.urlLocation)
                        tokenTried = true
                        continue
                    }
                }
                // Only redirects of the service metadata document are followed.
                if (attempt in 301..307 && attempt != 304 && attempt != 305) {
                    val headerOffset = request.headerOffset
                    var redirectUrl: String? = headerOffset.get("Location")
                    if (redirectUrl == null) {
                        throw this.createError("Missing redirect location for response with status " + StringUtils.toRadixString(attempt, 10) + ".")
                    }

                    // attemptCount reaches 5 only after four repeats, so at most four redirects
                    // are followed before a fifth ends the loop.
                    if (attemptCount == 5) {
                        throw this.createError("Possible redirect loop: $redirectUrl")
                    }

                    if (!StringUtils.endsWith(redirectUrl, "/\$metadata")) {
                        throw this.createError("Cannot handle redirect as it is not for service metadata: $redirectUrl")
                    }

                    // Dropping the last 9 characters removes "$metadata" and keeps the slash:
                    // "/svc/$metadata" gives "/svc/".
                    val redirectServiceRoot: String = StringUtils.substring(0, redirectUrl.length - 9, redirectUrl)
                    // A Location with a scheme becomes the service root directly. A relative one
                    // is resolved against accessUrl with query and fragment cleared.
                    if (0 <= redirectUrl.indexOf("://")) {
                        this.serviceRoot = redirectServiceRoot
                    } else {
                        val redirectServerUrl = synchronized(this) { this.accessUrl }
                        val urlOptions = k4.b(redirectServerUrl, true)
                        urlOptions.path = redirectServiceRoot
                        urlOptions.query = null
                        urlOptions.fragment = null
                        this.serviceRoot = urlOptions.toString()
                        urlOptions.path = redirectUrl
                        redirectUrl = urlOptions.toString()
                    }

                    this.closeRequest(request)
                    request.upgrade(request.request, redirectUrl)
                    continue
                }

                return
            } catch (e: Exception) {
                // Any failure, including the errors raised above, closes the request before
                // propagating.
                this.closeRequest(request)
                throw e
            }
        }
    }

    companion object {
        @JvmField
        val LOG_TAG = LibraryLogger("sap.xs.odata.online")
    }
}
