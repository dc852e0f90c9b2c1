package odata.query

import app.concurrent.ThreadLocalValue
import app.http.CaseInsensitiveHeaders
import app.http.HttpRequest
import app.json.JsonObject3
import com.google.android.gms.internal.mlkit_vision_document_scanner.B4_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.H_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.k4
import com.google.android.gms.internal.mlkit_vision_document_scanner.y4_2
import com.sap.cloud.mobile.foundation.authentication.M_2
import odata.model.ServiceModel
import odata.model.ServiceModelBuilder
import odata.support.LibraryLogger
import odata.support.LogTag
import odata.support.PrefixedLogger

/**
 * Online provider that loads service metadata and fetches data over HTTP, keeping per-thread byte
 * and time counters for each fetch.
 */
class OnlineODataProvider : ExpressionVisitor {
    companion object {
        @JvmField
        val LOG_TAG: LogTag = LogTag("sap.xs.odata.online")
    }

    var metadata: ServiceModel

    var serviceRoot: String

    /**
     * Fallback version for resolveStatus when the service options give zero; loadMetadata briefly
     * overwrites it to set version headers.
     */
    var requestCount: Int

    val threadState: ThreadLocalValue

    val threadContext: ThreadLocalValue

    var serviceName: String

    /** Per-thread gzip byte count of the current fetch. */
    val fetchGzip: ThreadLocalValue

    /** Per-thread byte count of the current fetch. */
    val fetchSize: ThreadLocalValue

    /** Per-thread time spent on the current fetch. */
    val fetchTime: ThreadLocalValue

    val capabilities: TransportCapabilities

    /** The provider's service options. */
    val serviceOptions: ConnectionState

    lateinit var logger_: PrefixedLogger

    /** Timing metric recorded around the entire metadata fetch and parse. */
    lateinit var _onlineMetadataLoadTime_: TimingMetric

    /** Timing metric recorded with the gzip byte count, if it is not zero. */
    lateinit var _onlineMetadataFetchGzip_: TimingMetric

    /** Timing metric recorded with the fetched byte count. */
    lateinit var _onlineMetadataFetchSize_: TimingMetric

    /** Timing metric recorded with the time spent fetching. */
    lateinit var _onlineMetadataFetchTime_: TimingMetric

    /** Timing metric recorded with the time spent parsing. */
    lateinit var _onlineMetadataParseTime_: TimingMetric

    /** Fetches and parses the service metadata. */
    fun loadMetadata(headers: CaseInsensitiveHeaders, options: ProcessingOptions): ServiceModel {
        val connection = serviceOptions
        // Zeroed so that each finally block, which writes back the getter's value plus this
        // request's count, sums only the fetches of this load.
        setTimeoutMillis(0L)
        setConnectTimeout(0L)
        setReadTimeout(0L)
        val s = LibraryLogger.nanoTime()
        var url = "\$metadata"
        val root = getServiceUrl()
        // Local services keep the relative metadata path.
        if (!root.startsWith("local:")) {
            // Resolves the relative "$metadata" path against the service root.
            url = k4.b("\$metadata", false).e(k4.b(root, true)).toString()
        }
        val request = createRequest("GET", url, options)
        val metaXml = try {
            synchronized(this) {}
            request.setHeader("Accept", "application/xml")

            val version = connection.serviceVersion
            if (version != 0) {
                // requestCount is swapped to the configured version only while the version headers
                // are written, then restored.
                val preservedVersion = requestCount

                requestCount = version
                setVersionHeaders(request.requestHeaders)

                requestCount = preservedVersion
            }

            executeRequest(request, headers, options)

            // Any status other than 200 fails, including 204, since a metadata document is
            // required.
            if (request.statusCode != 200) {
                throw buildResponseException(request)
            }

            request.getText()
        } finally {
            // Runs on failure too, so the counters include bytes and time of a failed fetch.
            setTimeoutMillis(getGzipSize() + request.responseStats.count)
            setConnectTimeout(getFetchSize() + request.requestStats.count)
            // Nested so the elapsed time is stored even if closing the request throws.
            try {
                closeRequest(request)
            } finally {
                setReadTimeout(LibraryLogger.nanoTime() - s + getFetchTime())
            }
        }
        val xml = metaXml!!

        val delegate = M_2(7, false)
        delegate.b = this

        val url1 = connection.first
        val nameResolver = connection.second
        val searchUrls = connection.third
        synchronized(this) {}
        val name = serviceName

        val serviceModelBuilder = ServiceModelBuilder()

        serviceModelBuilder.second = nameResolver

        serviceModelBuilder.first = url1

        serviceModelBuilder.callback = delegate

        serviceModelBuilder.third = searchUrls

        serviceModelBuilder.name = name

        serviceModelBuilder.limit = 4096
        val model = serviceModelBuilder.build(xml, url)

        val total = LibraryLogger.nanoTime() - s
        // Parse time is the total minus the per-thread fetch time, e.g. 50 ms total with 30 ms
        // fetching gives 20 ms parsing.
        val metric = total - getFetchTime()
        _onlineMetadataLoadTime_.record(total)
        // The gzip metric is skipped when no compressed bytes were counted.
        if (getGzipSize() != 0L) {
            _onlineMetadataFetchGzip_.record(getGzipSize())
        }
        _onlineMetadataFetchSize_.record(getFetchSize())
        _onlineMetadataFetchTime_.record(getFetchTime())
        _onlineMetadataParseTime_.record(metric)
        return model
    }

    /** Loads the remaining pages of lists within [value] and recurses into their nested values. */
    fun expandEntities(value: EdmValue?, request: DataContext, headers: CaseInsensitiveHeaders, options: RequestOptions) {
        if (value == null) {
            return
        }
        if (value is StructureBase) {
            val properties = value.structureType().properties
            val count = properties.size()
            var index = 0
            while (index < count) {
                val property = properties.get(index)
                if (value.isPropertySet(property)) {
                    var fallback = EntitySet.EMPTY
                    val entityType = if (property.type.isCollection()) property.itemEntityType() else property.entityType()
                    // Only entities have navigation targets; for other structures, or when no
                    // target matches the property name, the set is looked up by entity type name,
                    // and EntitySet.EMPTY is used if that also fails.
                    var entitySet: EntitySet? = if (value is Entity) value.entitySet.navigationTargets.find(property.name) else null
                    if (entitySet == null) {
                        entitySet = fallback
                    }
                    if (entitySet === fallback) {
                        val model = getState()
                        val found = model.entitySets.lookup(entityType.name)
                        if (found != null) {
                            fallback = found
                        }
                        entitySet = fallback
                    }

                    // The push and pop bracket the recursion so nested values are read with this
                    // property's set and type.
                    request.push(entitySet, entityType)
                    expandEntities(value.getValue(property), request, headers, options)
                    request.pop()
                }
                index++
            }
        } else if (value is ValueCollection || value is ComplexValueList || value is EntityValueList) {
            if (value !is ListBase) {
                throw LibraryLogger.castException(value, "com.sap.cloud.mobile.kotlin.odata.ListBase")
            }
            val list = value

            // Page through the collection's paged results until the nextLink is exhausted.
            while (true) {
                // The loop ends once the list has no next link left.
                var uri = getEntityUri(list) ?: break
                // Next links without a scheme are relative to the service root.
                if (uri.indexOf("://") == -1) {
                    uri = getServiceUrl() + uri
                }

                val json = fetchRaw(uri, list.listType(), null, headers, options)
                LibraryLogger.nanoTime()
                val collection = G4_2.s(json, list.listType(), request)
                if (collection !is ListBase) {
                    throw LibraryLogger.castException(collection, "com.sap.cloud.mobile.kotlin.odata.ListBase")
                }

                val parsed = collection
                LibraryLogger.nanoTime()
                list.untypedList.addAll(parsed.untypedList)
                // A page's delta link replaces the list's one only when the page has one.
                val deltaLink = if (parsed is EntityValueList) parsed.deltaLink else null
                if (list is EntityValueList && deltaLink != null) {
                    list.deltaLink = deltaLink
                }

                // Continue on from the nextLink in the most-recently arrived page.
                setEntityUri(list, getEntityUri(parsed))

                (request.dataService().metrics().counters.onlineFollowedNextCount_ as TimingMetric).record(1L)
            }

            // We've now finished paging this list's results.
            setEntityUri(list, null)

            // Nested values are expanded only after every page has been appended, so items from
            // later pages are included; null items are skipped.
            if (list.listType().itemType() is StructuredType) {
                val items = list.untypedList
                val size = items.elements.size
                var index = 0
                while (index < size) {
                    val item = items.get(index)
                    if (item != null) {
                        if (item !is StructureBase) {
                            throw LibraryLogger.castException(item, "com.sap.cloud.mobile.kotlin.odata.StructureBase")
                        }
                        expandEntities(item, request, headers, options)
                    }
                    index++
                }
            }
            return
        }
    }

    /**
     * Creates a request for the given [method] and [url]. A request attached to the [options]
     * is reused with the new method and url.
     */
    fun createRequest(method: String, url: String?, options: RequestOptions): HttpRequest {
        // A request carried in the options is reused; a null payload raises a cast error.
        if (options.isReadOrWrite) {
            val request = options.payload
            if (request == null) {
                throw LibraryLogger.castException(request, "com.sap.cloud.mobile.kotlin.odata.http.HttpRequest")
            }
            request.method = method
            request.url = url
            // Reused requests get repeatability headers only when the options ask for them; new
            // requests always get them.
            if (options.isRepeatable) {
                addRepeatabilityHeaders(request, options)
            }
            return request
        }
        val transport = capabilities
        val request = HttpRequest()
        request.compressRequest = transport.resolved
        request.cacheControl = options

        synchronized(this) {}
        request.open(method, url)

        addRepeatabilityHeaders(request, options)
        return request
    }

    /**
     * Fetches [url] and returns the parsed JSON. If [etagHeader] is not null, it is parsed
     * instead of fetching. Returns `null` for an empty response or a 204 status.
     */
    fun fetchRaw(url: String?, dataType: EdmType, etagHeader: String?, headers: CaseInsensitiveHeaders, options: RequestOptions): JsonObject3? {
        // Same as fetchRawValue with no callback.
        return fetchRawValue(url, dataType, etagHeader, headers, options, null)
    }

    /**
     * Fetches [url] and returns the parsed JSON. If [etagHeader] is not null, it is parsed
     * instead of fetching. Returns `null` for an empty response or a 204 status.
     */
    fun fetchRawValue(url: String?, dataType: EdmType, etagHeader: String?, headers: CaseInsensitiveHeaders, options: RequestOptions, callback: M_2?): JsonObject3? {
        var uri: String? = url
        // Relative URLs are prefixed with the service root; a null URL is allowed only when
        // etagHeader supplies the body.
        if (uri != null && uri.indexOf("://") == -1) {
            uri = getServiceUrl() + uri
        }

        // A non-null etagHeader is parsed as the response, so no request is made.
        var response = etagHeader
        if (response == null) {
            val timer = LibraryLogger.nanoTime()
            val request = createRequest("GET", uri!!, options)
            val responseStats = request.responseStats
            val requestStats = request.requestStats
            response = try {
                request.setHeader("Accept", getContentType())
                setVersionHeaders(request.requestHeaders)
                executeWithRetry(request, headers, options, callback)
                val status = request.statusCode
                if (status != 200) {
                    if (status != 204) {
                        throw buildResponseException(request)
                    }
                    // The finally block still records the counters and closes the request on this
                    // early return.
                    return null
                }
                request.getText()
            } finally {
                setConnectTimeout(getFetchSize() + requestStats.count)
                setTimeoutMillis(getGzipSize() + responseStats.count)
                try {
                    closeRequest(request)
                } finally {
                    setReadTimeout(LibraryLogger.nanoTime() - timer + getFetchTime())
                }
            }
        }

        // Empty bodies yield null rather than a parse error.
        if (response!!.isEmpty()) {
            return null /* Ignore empty responses */
        }

        LibraryLogger.nanoTime()

        val parsed = B4_2.a(y4_2.a(response))

        LibraryLogger.nanoTime()

        return parsed
    }

    fun getLogger(): LibraryLogger {
        return logger_
    }

    /** Reads the raw value at [url] as binary or text, parsing text as a value of type [r0]. */
    fun readRawValue(url: String, r0: EdmType, headers: CaseInsensitiveHeaders, options: RequestOptions): EdmValue? {
        var uri = url
        if (uri.indexOf("://") == -1) {
            uri = getServiceUrl() + url
        }
        val timer = LibraryLogger.nanoTime()
        val request = createRequest("GET", uri, options)
        val responseStats = request.responseStats
        val requestStats = request.requestStats
        val response = try {
            // Type code 2 asks for bytes; every other type is read as text.
            request.setHeader("Accept", if (r0.code == 2) "application/binary" else "text/plain")
            setVersionHeaders(request.requestHeaders)
            executeRequest(request, headers, options)
            val status = request.statusCode
            if (status != 200) {
                if (status != 204) {
                    throw buildResponseException(request)
                }
                return null
            }

            // Binary results return here, skipping the text checks below, while the finally block
            // still runs.
            if (r0.code == 2) {
                return com.google.android.gms.internal.mlkit_vision_common.B4_2.a(request.getBytes())
            }
            request.getText()
        } finally {
            setConnectTimeout(getFetchSize() + requestStats.count)
            setTimeoutMillis(getGzipSize() + responseStats.count)
            try {
                closeRequest(request)
            } finally {
                setReadTimeout(LibraryLogger.nanoTime() - timer + getFetchTime())
            }
        }

        if (response!!.isEmpty()) {
            return null /* Ignore empty responses */
        }

        // Drop a leading byte order mark.
        val text = if (response[0] == '\uFEFF') response.substring(1) else response
        var returned: Int64Value? = null
        // Only type code 8 is parsed; any other type code reaching here raises the error below.
        if (r0.code == 8) {
            returned = H_2.c(LibraryLogger.parseLong(text))
        }

        if (returned == null) {
            // The message shows the response as received, including any byte order mark.
            throw createError("Cannot parse raw value '$response' as type '${r0.name}'.")
        }

        return returned
    }

    /** Parses the entity JSON in [s] as an entity of the entity set [p]. */
    fun loadEntity(s: String, p: EntitySet): Entity {
        val context = newRequestFor(p, null)
        val version = resolveStatus()
        val entityType = p.entityType()
        ensureInitialized()
        var file = B4_2.a(y4_2.a(s))
        // Versions below 400 wrap the entity in a "d" member, which is unwrapped before reading.
        if (version < 400) {
            file = file.getMember("d")
        } // Strip out 'd'.
        val entity = G4_2.B(file, entityType, context)
        // Throws if the JSON gave no entity.
        entity!!.applySetKind(p)
        return entity
    }

    /**
     * The service options version wins unless it is zero, in which case requestCount is used.
     */
    fun resolveStatus(): Int {
        val version = serviceOptions.serviceVersion
        if (version != 0) {
            return version
        }
        return requestCount
    }

    /** Returns the gzip byte count accumulated on this thread. */
    fun getGzipSize(): Long {
        // The first read on a thread stores zero, so the getter never returns a missing value.
        val local = fetchGzip
        var value: Any? = (local.threadLocal as ThreadLocal<*>).get()
        if (value == null) {
            value = H_2.a(0L)
            local.set(value)
        }
        return H_2.d(value)
    }

    /** Returns the fetched byte count accumulated on this thread. */
    fun getFetchSize(): Long {
        // Same lazy zero start as getGzipSize, for the fetched byte count.
        val local = fetchSize
        var value: Any? = (local.threadLocal as ThreadLocal<*>).get()
        if (value == null) {
            value = H_2.a(0L)
            local.set(value)
        }
        return H_2.d(value)
    }

    /** Returns the fetch time accumulated on this thread. */
    fun getFetchTime(): Long {
        // Same lazy zero start as getGzipSize, for the fetch time.
        val local = fetchTime
        var value: Any? = (local.threadLocal as ThreadLocal<*>).get()
        if (value == null) {
            value = H_2.a(0L)
            local.set(value)
        }
        return H_2.d(value)
    }
}
