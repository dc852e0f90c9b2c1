package odata.query

import androidx.compose.foundation.layout.J_2
import app.codec.TypedDelegate
import app.http.CaseInsensitiveHeaders
import app.http.HttpRequest
import app.json.JsonObject3
import app.support.AppServices
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.S4_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.k4
import com.google.android.gms.internal.mlkit_vision_document_scanner.y4_2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import com.sap.cloud.mobile.foundation.authentication.M_2
import errors.ErrorInfo
import odata.model.ServiceModel
import odata.support.ByteCharBuffer
import odata.support.LibraryLogger
import odata.support.PrefixedLogger
import odata.support.StringUtils

class OnlineODataProvider : ExpressionVisitor {
    companion object {
        @JvmField
        val LOGGER = PrefixedLogger("sap.xs.odata.online")
    }

    lateinit var metadata: ServiceModel
    lateinit var serviceUrl: String
    lateinit var serviceRoot: String
    lateinit var currentRequest: TypedDelegate
    var closed: Boolean = false
    var requestCount: Int = 0
    lateinit var changeRequests: TypedDelegate
    lateinit var entitySets: TypedDelegate
    lateinit var onlineTimerB: TypedDelegate

    lateinit var serviceOptions: ConnectionState
    lateinit var context: TimingMetric
    lateinit var _pingServerTime_: TimingMetric

    fun executeMethod(path: String, call: DataMethodCall, headers: CaseInsensitiveHeaders, options: RequestOptions): EdmValue? {
        val method = call.method
        val returnType = method.returnType
        var entitySet: EntitySet?
        entitySet = method.entitySet
        if (entitySet == null) {
            entitySet = EntitySet.EMPTY
        }
        val entitySet2 = entitySet
        val dataContext = newRequest(entitySet2)
        dataContext.setCompleted()
        val sizeEstimate = dataContext.documentSize
        val small = sizeEstimate <= 200
        ensureInitialized()
        val binding = method.bindingName
        val etagHolder = M_2(8, false)
        var responseText: String? = null
        // A null or GET binding sends nothing here, so responseText stays null and fetchRaw gets
        // null.
        if (binding != null && (binding.length != 3 || binding.compareTo("GET") != 0)) {
            val startTime = StringUtils.currentTime()
            val request = createRequest(binding, path, options)
            val responseStats = request.responseStats
            val requestStats = request.requestStats
            try {
                if (!options.skipHeaders) {
                    val contentType = getContentType()
                    if (returnType != EdmType.UNKNOWN) {
                        request.setHeader("Accept", contentType)
                    }
                    // A body is only serialised for documents over 200 bytes and for non-DELETE
                    // bindings.
                    if (!small && binding.compareTo("DELETE") != 0) {
                        request.setHeader("Content-Type", contentType)
                        request.requestText = StringUtils.toBytes(G4_2.f(call, dataContext))
                    }
                    setVersionHeaders(request.requestHeaders)
                }
                // With bypassSend the caller's headers are merged into the prepared request and
                // nothing is sent or parsed.
                if (options.bypassSend) {
                    request.requestHeaders.merge(headers)
                    return null
                }
                if (!options.skipHeaders) {
                    executeWithRetry(request, headers, options, etagHolder)
                }
                val status = request.statusCode
                if (status < 200 || status > 299) {
                    throw buildResponseException(request)
                }
                responseText = request.text
            } finally {
                val bytesSent = requestStats.count
                setConnectTimeout(getFetchSize() + bytesSent)
                val bytesReceived = responseStats.count
                setTimeoutMillis(getGzipSize() + bytesReceived)
                try {
                    closeRequest(request)
                } finally {
                    setReadTimeout((StringUtils.currentTime() - startTime) + getFetchTime())
                }
            }
        }
        val value: EdmValue?
        if (returnType != EdmType.UNKNOWN) {
            // Clear flag 0x8000 before parsing the response
            dataContext.flags = dataContext.flags and 0x8000.inv()
            val jsonModel = fetchRaw(path, returnType, responseText, headers, options)
            value = G4_2.s(jsonModel, returnType, dataContext)
        } else {
            value = null
        }
        // The response ETag only fills an entity that has none, and never overwrites one parsed
        // from the body.
        if (value is Entity) {
            val responseEtag = etagHolder.b as CaseInsensitiveHeaders?
            if (responseEtag != null) {
                val currentEtag = value.etag
                if (currentEtag == null) {
                    value.setETag(responseEtag.getOriginalName("ETag"))
                }
            }
        }
        return value
    }

    fun parseError(json: JsonObject3, fallbackLang: String?): ErrorInfo {
        var lang = fallbackLang
        // When "message" is an object, its "value" replaces it as a string and its "lang"
        // overrides fallbackLang. An absent "lang" then becomes null.
        if (json.getElement("message") is JsonObject3) {
            val inner = json.requireObject("message")
            val l = inner.getString("lang")
            json.putString("message", inner.requireString("value"))
            lang = l
        }
        // A missing code is stored as an empty string, while a missing message throws in
        // requireString.
        var code = json.getString("code")
        if (code == null) code = ""
        val isClosed = synchronized(this) { closed }
        if (isClosed) {
            val vocabs = getState().vocabularies
            val coreAlias = vocabs.findAlias("Org.OData.Core.V1") ?: "Core"

            val containsCid = arrayOf(coreAlias, "Org.OData.Core.V1").any { ns ->
                json.getString("@$ns.ContentID") != null
            }
        }
        val message = json.requireString("message")
        val target = json.getString("target")
        val error = ErrorInfo(10)
        error.code = code
        error.language = lang
        error.message = message
        error.target = target
        val details = json.getArray("details")
        if (details != null) {
            // Details are parsed recursively, and each one inherits this level's language as its
            // fallback. Entries that are not objects are skipped.
            for (i in 0 until details.size()) {
                val child = details.get(i) as? JsonObject3 ?: continue
                val detailError = parseError(child, lang)
                val detailList = error.details as ErrorInfoList
                detailList.list.add(detailError)
            }
        }
        val innerError = json.getObject("innererror")
        if (innerError != null) {
            error.innerError = innerError.toString()
        }
        return error
    }

    fun resolveCreatedLocation(dataContext: DataContext, entity: Entity, rawLocation: String?) {
        // A created entity must come with a Location header; without one the call fails before
        // anything is changed.
        if (rawLocation == null) {
            throw createError("Server did not return the required HTTP Location header for a created entity.")
        }
        val location = rawLocation!!
        val relativeLocation = dataContext.splitServiceRoot(location)
        var path: String
        // A location inside the service root is reduced to a relative path. Otherwise the absolute
        // one is kept and logged unless that flag is set.
        if (relativeLocation != null) {
            path = relativeLocation!!
        } else {
            path = location
            if (!dataContext.hasFlag(16777216)) {
                val logger = getLogger()
                val builder = MetadataUtils.newBuilder("Unable to resolve created entity location (",
                        location.length + 268, location, ") to a relative path.",
                        " Will use an absolute path but in some cases (e.g. where the target server is unaware of reverse proxies)")
                builder.appendString(" the use of an absolute path may result in this client being unable to update or delete the entity.")
                val message = builder.toString()
                (logger as LibraryLogger).log(message, null, false)
            }
        }
        val parsedKeys = AppServices.parseCanonicalUrl(path, dataContext)
        val usedParsedKeys: Boolean
        // Parsed keys are copied only when the URL parses and the entity's set kind is not unsafe.
        // Otherwise the path itself is stored as mediaLink.
        if (parsedKeys != null) {
            usedParsedKeys = !entity.setKind.isUnsafe
        } else {
            usedParsedKeys = false
        }
        if (usedParsedKeys) {
            entity.copyKeysFrom(parsedKeys)
            return
        }
        entity.mediaLink = path
    }

    fun pingServer(headers: CaseInsensitiveHeaders, options: ProcessingOptions) {
        synchronized(this) {
            val format = serviceOptions.format
            var method = serviceOptions.pingMethod
            var resource = serviceOptions.pingResource
            if (StringUtils.startsWith(resource, "/")) {
                resource = StringUtils.substringFrom(1, resource)
            }
            val baseUrl = getServiceUrl()
            val pingUrl = "${baseUrl}${resource}"
            var request: HttpRequest = createRequest(method, pingUrl, options)
            val startTime = StringUtils.currentTime()
            try {
                var first: Boolean
                var attempt: Int
                synchronized(this) {
                    first = true
                    attempt = 1
                }
                while (true) {
                    if (first) {
                        first = false
                    } else {
                        attempt++
                    }
                    if (attempt <= 2) {
                        request.setHeader("Accept", format)
                        executeRequest(request, headers, options)
                        val status = request.statusCode
                        val body = StringUtils.normalizeText(request.text)
                        val contentTypeHeader = request.responseHeaders.getOriginalName("Content-Type") ?: ""
                        val responseMime = StringUtils.languageTag(contentTypeHeader)
                        if (status in 400..599 && attempt == 1) {
                            // A rejected HEAD request is retried once with GET
                            if (method.length == 4 && method.compareTo("HEAD") == 0) {
                                method = "GET"
                                val logger = getLogger()
                                (logger as LibraryLogger).log("Could not ping server at URL < ${pingUrl} > using a HEAD request, falling back to GET now. If you want to change this behavior, please use provider.serviceOptions.pingMethod to set another HTTP method or set provider.serviceOptions.pingResource to another resource path; if you do not need a security token, you can also disable this ping request by setting provider.serviceOptions.requiresToken to null.", null, false)
                                serviceOptions.pingMethod = "GET"
                                closeRequest(request)
                                request = createRequest("GET", pingUrl, options)
                                continue
                            }
                            val logger = getLogger()
                            (logger as LibraryLogger).log("Could not ping server at URL < ${pingUrl} > using a ${method} request. If you want to change this behavior, please use provider.serviceOptions.pingMethod to set another HTTP method or set provider.serviceOptions.pingResource to another resource path; if you do not need a security token, you can also disable this ping request by setting provider.serviceOptions.requiresToken to null.", null, false)
                        }
                        // Only 200 counts as success; any other status, including other 2xx codes,
                        // throws after any log line above.
                        if (status != 200) {
                            throw buildResponseException(request)
                        }
                        // The root is only rewritten when the ping targets the service root itself
                        // and returns a body. The response Content-Type must also match the
                        // requested format.
                        if (resource.length == 0 && body.length != 0) {
                            if (StringUtils.contains(format, "json") && StringUtils.contains(responseMime, "json")) {
                                val json = y4_2.a(body)
                                val jsonObject = json as? JsonObject3
                                if (jsonObject != null) {
                                    val metadataUri = jsonObject.getString("@odata.context") ?: ""
                                    // A "/(S(" segment in the returned context URL makes
                                    // serviceRoot become the serviceUrl origin plus that path,
                                    // ending in "/". The "/$metadata" suffix and a trailing "/"
                                    // are stripped first so the root ends in exactly one "/".
                                    if (StringUtils.indexOf(metadataUri, "/(S(") != -1) {
                                        synchronized(this) {
                                            val mdPath = StringUtils.stripSuffix(StringUtils.stripSuffix(k4.b(metadataUri, true).g as String, "/\$metadata"), "/")
                                            val newRoot = "${mdPath}/"
                                            val url = serviceUrl
                                            val origin = k4.b(url, true).f()
                                            val sb = ByteCharBuffer(origin.length + newRoot.length, 1)
                                            sb.appendString(origin)
                                            sb.appendString(newRoot)
                                            serviceRoot = sb.toString()
                                        }
                                    }
                                }
                            } else if (StringUtils.contains(format, "xml") && StringUtils.contains(responseMime, "xml")) {
                                // These bounds always reduce to the whole body: length is never
                                // negative, so position is 0 and limit is body.length.
                                val start = body.length
                                val adjStart = if (start >= 0) 0 else start
                                val safeStart = if (adjStart > 0) adjStart else 0
                                val end = body.length
                                val adjEnd = if (end >= Int.MAX_VALUE) Int.MAX_VALUE else end
                                val len = adjEnd - safeStart
                                val safeLen = if (len > 0) len else 0
                                val source = StringCharSource()
                                source.text = body
                                source.position = safeStart
                                source.limit = safeStart + safeLen
                                val xmlBase = S4_2.a(source, J_2()).k().h("xml:base")
                                // Same root rewrite as the JSON branch, taken from xml:base, with
                                // only a trailing "/" stripped.
                                if (xmlBase != null && StringUtils.indexOf(xmlBase, "/(S(") != -1) {
                                    synchronized(this) {
                                        val mdPath = StringUtils.stripSuffix(k4.b(xmlBase, true).g as String, "/")
                                        val newRoot = "${mdPath}/"
                                        val url = serviceUrl
                                        val origin = k4.b(url, true).f()
                                        val sb = ByteCharBuffer(origin.length + newRoot.length, 1)
                                        sb.appendString(origin)
                                        sb.appendString(newRoot)
                                        serviceRoot = sb.toString()
                                    }
                                }
                            }
                        }
                    }
                    // Any pass that does not fall back from HEAD ends the loop here, so at most
                    // two requests are sent.
                    return
                }
            } finally {
                // The request is closed and the ping time recorded even when the ping throws, and
                // the time is recorded even if closing throws.
                try {
                    closeRequest(request)
                } finally {
                    _pingServerTime_.record(StringUtils.currentTime() - startTime)
                }
            }
        }
    }
}
