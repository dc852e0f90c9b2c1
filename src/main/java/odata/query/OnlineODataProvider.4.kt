package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.S
import com.google.android.gms.internal.mlkit_vision_document_scanner.o4
import com.sap.cloud.mobile.kotlin.odata.DataServiceException
import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException
import com.sap.cloud.mobile.kotlin.odata.core.UsageException
import app.http.CaseInsensitiveHeaders
import app.http.HttpMessage
import app.http.HttpRequest
import app.http.MultipartSink
import app.http.MultipartSource
import crypto.FailureCounter
import holder.ValueHolder
import odata.support.ByteCharBuffer
import odata.support.LibraryLogger
import odata.support.PrefixedLogger
import odata.support.StringUtils

class OnlineODataProvider : ExpressionVisitor {

    companion object {
        @JvmField
        val LOG_TAG = LibraryLogger("sap.xs.odata.online")
    }

    var closed: Boolean = false

    @JvmField
    var serviceUrl: String? = null

    var requestCount: Int = 0

    val serviceRoot: ValueHolder

    val defaultHeaders: CaseInsensitiveHeaders

    val currentRequest: ValueHolder

    val changeRequests: ValueHolder

    val serviceOptions: ServiceOptions

    val entitySets: EntitySetCache

    public override fun executeBatch(batch: ChangeRequestBatch, headers: CaseInsensitiveHeaders, options: ProcessingOptions) {
        // Metadata and the CSRF token are ensured even for a batch that then turns out to be
        // empty.
        loadMetadata()
        ensureCsrfToken()

        val requestCount: Int = batch.getRequests().size()

        // An empty batch returns before any request is created.
        if (requestCount == 0) {
            (getLogger() as PrefixedLogger).warn("Ignored empty request batch.", null, false)
            return
        }

        // Give media entities in change sets a content ID and prime the entity set cache; validate queries.
        for (j in 0 until requestCount) {
            if (batch.isChangeSetAt(j)) {
                val changeSet: ChangeSet = batch.getChangeSet(j)
                val changeRequestCount: Int = changeSet.getQueries().size()
                for (k in 0 until changeRequestCount) {
                    // Content IDs are "1." plus the 1-based position inside the change set. The
                    // third change request gets "1.3", and a flagged entity there gets server ID
                    // "$1.3".
                    val contentId: String = "1" + "." + (k + 1).toString()
                    if (changeSet.isEntity(k)) {
                        val entity: Entity = changeSet.getEntity(k)
                        if (entity.hasStateFlag(2)) {
                            entity.setServerId("\$" + contentId)
                        }
                        getEntitySet(entity)
                    }
                    else if (changeSet.isLink(k)) {
                        getEntitySet(changeSet.getLink(k).getTarget())
                    }
                }
            }
            else if (batch.isQueryAt(j)) {
                val query: QueryBuilder = batch.getQuery(j)
                // Queries are validated in this pass, before the request is created or any part is
                // written.
                query.validate()
            }
        }

        // Write batch.

        val request = createRequest("POST", getServiceUrl() + "\$batch", options)

        val random = StringUtils.newRandom()
        val generator = GuidGenerator()
        generator.random = random
        // The hex of a generated GUID gives a boundary such as "B_9F3A..."; the final uppercase()
        // makes it upper case.
        val boundary = "B_" + StringUtils.toHex(generator.generate().bytes).lowercase().uppercase()

        val digest = ByteCharBuffer(0, 0.toByte())
        val digestSink = DigestSink()
        digestSink.setDigest(digest)
        val multipartSink = MultipartSink(boundary, digestSink)

        request.getRequestHeaders().addAll(headers)
        request.setHeader("Accept", "multipart/mixed")
        request.setHeader("Content-Type", "multipart/mixed; boundary=" + boundary)

        // continue-on-error is requested only for an open batch when resolveStatus() is at least
        // 400.
        if (batch.isBatchOpen() && resolveStatus() >= 400) {
            request.setHeader("Prefer", "odata.continue-on-error")
        }

        for (j in 0 until requestCount) {
            // The header and option lists are indexed in step with the requests, and each entry
            // must have the expected type.
            val headerItem = batch.getChangeSetRequests().get(j)
            if (headerItem !is CaseInsensitiveHeaders) {
                throw StringUtils.cannotCast(headerItem, "com.sap.cloud.mobile.kotlin.odata.http.HttpHeaders")
            }
            val requestHeaders: CaseInsensitiveHeaders = headerItem
            val optionItem = batch.getPendingRequests().get(j)
            if (optionItem !is RequestOptions) {
                throw StringUtils.cannotCast(optionItem, "com.sap.cloud.mobile.kotlin.odata.RequestOptions")
            }
            val requestOptions: RequestOptions = optionItem
            // The trace ID is the 1-based request position. Change set parts extend it, e.g.
            // "3.2".
            val traceId: String = (j + 1).toString()

            when {
                batch.isChangeSetAt(j) -> writeChangeSet(batch, multipartSink, batch.getChangeSet(j), requestHeaders, requestOptions, traceId)
                batch.isQueryAt(j) -> {
                    val query = batch.getQuery(j)
                    // A query without an entity set uses EntitySet.EMPTY.
                    val entitySet = query.getEntitySet() ?: EntitySet.EMPTY
                    val proxyRequest = newRequest(entitySet)
                    proxyRequest.setCompleted()

                    // The method defaults to GET unless the query has a method call.
                    val method = query.getMethodCall()?.getMethod()?.bindingName ?: "GET"
                    val uri = S.a(query, proxyRequest)

                    val headers = CaseInsensitiveHeaders().apply {
                        val acceptType = getContentType()
                        addAll(requestHeaders)
                        // Flag 0x10000 of the query suppresses the Accept header.
                        if ((query.flags and 0x10000) == 0) {
                            set("Accept", acceptType)
                        }
                        setVersionHeaders(this)
                    }

                    val multipartMessage = HttpMessage().apply {
                        setHeaders(headers)
                        isStreaming = true
                        protocol = uri
                        this.method = method
                    }

                    multipartSink.writePart(multipartMessage)

                    synchronized(this) {}
                }
                else -> throw UndefinedException()
            }
        }

        // Process response.

        try {
            // Cleared first so an error left from an earlier run is not read back below.
            batch.setLastError(null)

            // The body is taken from the digest buffer only after prepare(), once every part has
            // been written to the sink.
            multipartSink.prepare()
            request.setRequestBytes(digest.toByteArray())

            setVersionHeaders(request.getRequestHeaders())
            executeRequest(request, headers, options)
            // Response headers are copied only when extra headers were asked for.
            if (options.getExtraHeaders() != null) {
                addHeaders(request.getResponseHeaders(), options)
            }

            // Only 200, 201 and 202 count as success for the batch as a whole. Any other status
            // fails all pending requests.
            if (request.getStatusCode() != 200 && request.getStatusCode() != 201 && request.getStatusCode() != 202) {
                batch.setLastError(buildResponseException(request))
            }

            val responseException: DataServiceException? = batch.getLastError()

            if (responseException != null) {
                failPendingRequests(batch, responseException)
            }

            // Falls back to X-Content-Type when Content-Type is absent.
            val originalContentType: String? = request.getResponseHeaders().getOriginalName("Content-Type") ?: request.getResponseHeaders().getOriginalName("X-Content-Type")
            if (!o4.b(originalContentType)) {
                failPendingRequests(batch, createError("Batch response does not have multipart/mixed content type!"))
            }

            // The boundary comes from the content type, else from X-Batch-Boundary.
            var responseBoundary: String? = o4.a(originalContentType)
            if (responseBoundary == null) {
                responseBoundary = request.getResponseHeaders().getOriginalName("X-Batch-Boundary")
            }
            if (responseBoundary == null) {
                failPendingRequests(batch, createError("Batch response does not contain multipart boundary parameter!"))
            }

            val responseBody: ByteStream = request.getSource()
            val responseDigest = ByteCharBuffer(1024, 0)
            responseDigest.appendBytes(MultipartSource.CRLF)
            val multipartSource = MultipartSource(responseBoundary, responseBody, responseDigest)
            val errorLimiter = FailureCounter(9, false)
            var responseCount: Int = 0

            @Suppress("LocalVariableName") var TRACE_ID = ""

            // Response parts are matched to requests by position.
            for (j in 0 until requestCount) {
                TRACE_ID = (j + 1).toString(10)

                val responsePart: HttpMessage? = multipartSource.nextPart()
                if (responsePart != null) {
                    responseCount++
                    val optionItem = batch.getPendingRequests().get(j)
                    if (optionItem !is RequestOptions) {
                        throw StringUtils.cannotCast(optionItem, "com.sap.cloud.mobile.kotlin.odata.RequestOptions")
                    }
                    val batchRequestOptions: RequestOptions = optionItem

                    // Part headers are copied only for requests with a payload.
                    if (batchRequestOptions.getPayload() != null) {
                        addHeaders(responsePart.getHeaders(), batchRequestOptions)
                    }

                    when {
                        batch.isQueryAt(j) -> {
                            handleBatchQueryResponse(batch, responsePart, batch.getQuery(j), j, errorLimiter, TRACE_ID)
                        }
                        batch.isChangeSetAt(j) -> {
                            processChangeSetResponse(batch, responsePart, batch.getChangeSet(j), errorLimiter, TRACE_ID)
                        }
                        else -> {
                            throw UndefinedException()
                        }
                    }
                    continue
                }

                // Once any part has failed, each later missing part gets a synthetic 700 error.
                // The loop continues, so every remaining request receives one.
                if (errorLimiter.failures != 0) {
                    // A part missing after an earlier failure gets a "Missing Response Part" error.
                    if (batch.isQueryAt(j)) {
                        val batchRequest: QueryBuilder = batch.getQuery(j)
                        val batchHttpRequest = HttpRequest()
                        batchHttpRequest.setStatusCode(700)
                        batchHttpRequest.setStatusMessage("Missing Response Part")
                        batchHttpRequest.setText("Batch response part was missing, presumably due to the failure of a previous request in the batch.")
                        val queryException = buildResponseException(batchHttpRequest)
                        batch.attachResponse(batchRequest, QueryResult(batchRequest, null, queryException), j)
                    }
                    else if (batch.isChangeSetAt(j)) {
                        val changeRequest: ChangeSet = batch.getChangeSet(j)
                        val batchHttpRequest = HttpRequest()
                        batchHttpRequest.setStatusCode(700)
                        batchHttpRequest.setStatusMessage("Missing Response Part")
                        batchHttpRequest.setText("Batch response part was missing, presumably due to the failure of a previous request in the batch.")
                        changeRequest.setError(buildResponseException(batchHttpRequest))
                    }
                    else {
                        throw UndefinedException()
                    }
                    continue
                }

                // With no earlier failure, the first missing part fails all pending requests and
                // stops the loop. With 5 requests and 3 parts the message reads "# request parts =
                // 5; # response parts = 3".
                if (responseCount != requestCount) {
                    failPendingRequests(
                            batch,
                            buildString {
                                append("OData Batch Response Error")
                                append(": ")
                                append("# request parts = ")
                                append(requestCount.toString(10))
                                append("; ")
                                append("# response parts = ")
                                append(responseCount.toString(10))
                            }.let { createError(it) }
                    )
                }
                break
            }

            val errorCount: Int = errorLimiter.failures
            if (errorCount > 0) {
                // With 4 requests and 1 failure this logs success count = 3.
                val message = "Online request batch: request count = " + requestCount.toString(10) + ", failure count = " + errorCount.toString(10) + ", success count = " + (requestCount - errorCount).toString(10)
                (getLogger() as PrefixedLogger).info(message, null, false)
            }
        }
        finally {
            // Every entity in every change set has its server ID cleared, not only the flagged
            // ones. This runs whether the batch succeeded or threw, and closeRequest always
            // follows.
            for (j in 0 until requestCount) {
                if (batch.isChangeSetAt(j)) {
                    val changeSet = batch.getChangeSet(j)
                    val n = changeSet.getQueries().size()
                    for (k in 0 until n) {
                        if (changeSet.isEntity(k)) {
                            // Reset content ID assigned above.
                            changeSet.getEntity(k).setServerId(null)
                        }
                    }
                }
            }
            closeRequest(request)
        }
    }

    fun processChangeSetResponse(batch: ChangeRequestBatch, outer: HttpMessage, changeSet: ChangeSet, errorLimiter: FailureCounter, traceID: String) {
        var singlePart: HttpMessage? = outer

        val outerIterator = outer.getContent()
        val statusCode: Int = outer.getCode()

        val changeSetSize: Int = changeSet.getQueries().size()
        var responseCount: Int = 0

        // Set when a single non-multipart failure response answers the whole change set.
        val unwrappedFailure: Boolean
        // Here isCacheable false means outer is the only response part. A non-2xx status marks the
        // whole change set as failed. A 2xx status logs a warning and is still processed as one
        // part.
        if (!outer.isCacheable) {
            if (statusCode < 200 || statusCode > 299) {
                unwrappedFailure = true
            }
            else {
                val contentType = outer.getHeaders().getOriginalName("Content-Type")
                val logger = getLogger()
                val message = "Detected non-standard OData server behaviour; found Content-Type " + contentType +
                        " for change set success response (status " + statusCode.toString() +
                        "), expected Content-Type multipart/mixed."
                (logger as PrefixedLogger).warn(message, null, false)
                unwrappedFailure = false
            }
        }
        else {
            unwrappedFailure = false
        }

        for (n in 0 until Int.MAX_VALUE) {
            val responsePart: HttpMessage? = when {
                outer.isCacheable -> outerIterator.nextPart()
                else -> singlePart
            }
            // A non-multipart response is handled only once.
            singlePart = null
            if (responsePart == null) break

            responseCount++

            val responseStatus: Int = responsePart.getCode()

            // The error is cleared before each part. Only a failing part sets it again, and that
            // path returns at once.
            changeSet.setError(null)

            if (responseStatus in 200..299) {
                // Content-ID "1.3" gives "3" and so 3. An ID without a dot, or with a non-numeric
                // tail, gives 0.
                val id = responsePart.getPath() ?: ""
                var idPart = ""
                val dotIndex = id.indexOf(".")
                if (dotIndex != -1) {
                    idPart = id.substring(1 + dotIndex)
                }
                val contentId = idPart.toIntOrNull() ?: 0

                // Without a Content-ID the response position is used.
                val contentId2 = when {
                    contentId != 0 -> contentId
                    else -> {
                        if (resolveStatus() >= 400) {
                            (getLogger() as PrefixedLogger).warn(
                                    "Detected non-standard OData server behaviour (missing Content-ID in change set response); assuming that the response ordering matches the request ordering.",
                                    null, false)
                        }
                        // n is the 0-based index of the part, so the first part maps to change
                        // request 1.
                        n + 1
                    }
                }
                // traceID "2" with content ID 3 gives "2.3". A following patch part is traced as
                // "2.3B".
                val TRACE_ID2 = traceID + "." + contentId2.toString()

                // Content ID 3 selects change request index 2. The ID must fall within the change
                // set size.
                val contentIndex = contentId2 - 1

                val changeRequestOptions = changeSet.getOptions(n)
                if (changeRequestOptions.getPayload() != null) {
                    addHeaders(responsePart.getHeaders(), changeRequestOptions)
                }

                when {
                    changeSet.isQuery(contentIndex) -> {
                        val query = changeSet.getQuery(contentIndex)
                        changeSet.getOptions(contentIndex)
                        val content = responsePart.getContent().toReader().readAllBytes()

                        val methodCall = query.getMethodCall()
                        // A query inside a change set must carry a method call; anything else is a
                        // usage error.
                        if (methodCall == null) {
                            val base: ExceptionBase = UsageException()
                            base.b = "Change set with action that has no method call in data query!"
                            throw base
                        }
                        val method = methodCall.getMethod()
                        val returnType = method.getReturnType()
                        val entitySet = method.entitySet ?: EntitySet.EMPTY

                        val data: EntityValue?
                        if (content.length != 0) {
                            val context = newRequest(entitySet)
                            ensureInitialized()
                            val json = fetchRaw(null, returnType, content, CaseInsensitiveHeaders.EMPTY, RequestOptions.NONE)
                            data = G4_2.s(json, returnType, context)
                        }
                        else {
                            data = null
                        }
                        logTrace(responsePart, content, TRACE_ID2)
                        changeSet.bindResult(query, QueryResult(query, data, null))
                    }
                    changeSet.isEntity(contentIndex) -> {
                        val entity = changeSet.getEntity(contentIndex)
                        val entityType = entity.getEntityType()
                        val entityOptions = changeSet.getOptions(contentIndex)
                        val isUpdateRequest = entity.hasStateFlag(4)

                        handleBatchChangeSetEntity(responsePart, entity, entityOptions, TRACE_ID2)

                        // This entity costs two response parts, the createMedia response and then
                        // a patch response. Only the first adds to responseCount, so the pair
                        // still counts as one change request.
                        if (entity.hasStateFlag(2) && entityType.isAbstractType && isUpdateRequest) {
                            // The next part holds the patch response that follows the createMedia response.
                            val responseUpdate: HttpMessage? = outerIterator.nextPart()
                            if (responseUpdate == null) {
                                throw createError("Missing patch response following createMedia response in change set!")
                            }

                            // The flags change only for the second call, so the patch part is
                            // handled as an update (4 set, 2 cleared). Flag 2 is then set again.
                            entity.setStateFlag(2, false)
                            entity.setStateFlag(4, true)

                            handleBatchChangeSetEntity(responseUpdate, entity, entityOptions, TRACE_ID2 + "B")

                            entity.setStateFlag(2, true)
                        }
                    }
                    else -> {
                        // The body is consumed and discarded when the part matches neither a query
                        // nor an entity.
                        responsePart.getContent().readAllBytes()
                    }
                }
            }
            else {
                // Inside a multipart change set, a failing part is logged as non-standard. It is
                // still turned into the change set error.
                if (outer.isCacheable) {
                    val contentType = responsePart.getHeaders().getOriginalName("Content-Type")
                    val logger = getLogger()
                    val message = "Detected non-standard OData server behaviour; found Content-Type " + contentType +
                            " for change set failure response (status " + responseStatus.toString() +
                            "), expected Content-Type application/http."
                    (logger as PrefixedLogger).warn(message, null, false)
                }

                val responseRequest = HttpRequest()
                responseRequest.setStatusCode(responseStatus)
                responseRequest.setStatusMessage(responsePart.getMessage())
                responseRequest.setText(responsePart.getContent().toReader().readAllBytes())
                val responseError = buildResponseException(responseRequest)
                changeSet.setError(responseError)

                // A failed change set counts as one failure, however many requests it holds.
                errorLimiter.record()

                // Only queries get a bound result carrying the error. Entities see the failure
                // through the change set error alone.
                for (k in 0 until changeSetSize) {
                    if (changeSet.isQuery(k)) {
                        val query = changeSet.getQuery(k)
                        changeSet.bindResult(query, QueryResult(query, null, responseError))
                    }
                }

                // Returning skips the count check below and leaves any later parts unread.
                return
            }
        }

        // With 3 changes and 2 results the message reads "change count = 3, result count = 2".
        if (responseCount != changeSetSize && !unwrappedFailure) {
            failPendingRequests(
                    batch,
                    buildString {
                        append("OData Batch Error")
                        append(": ")
                        append("change count = ").append(changeSetSize)
                        append(", ")
                        append("result count = ").append(responseCount)
                    }.let { createError(it) }
            )
        }
    }
}
