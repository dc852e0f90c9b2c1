package odata.query

import app.codec.TypedDelegate
import app.http.CaseInsensitiveHeaders
import app.http.SynchronizedHeaders
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.H_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.S
import com.google.android.gms.internal.mlkit_vision_document_scanner.j
import com.google.android.gms.internal.mlkit_vision_document_scanner.l_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.m_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.o_2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import com.sap.cloud.mobile.foundation.authentication.M_2
import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException
import com.sap.cloud.mobile.kotlin.odata.core.UsageException
import odata.support.ByteCharBuffer
import odata.support.LibraryLogger
import odata.support.StringUtils

class OnlineODataProvider : DataOperations {
    companion object {
        val LOG_TAG = LibraryLogger("sap.xs.odata.online")
    }

    lateinit var entitySets: TypedDelegate
    lateinit var batchResponses: TypedDelegate
    lateinit var serviceUrl: String
    lateinit var currentRequest: TypedDelegate
    lateinit var onlineTimerB: TypedDelegate
    lateinit var capabilities: NameResolution
    lateinit var defaultHeaders: SynchronizedHeaders
    lateinit var defaultHeaders2: CaseInsensitiveHeaders
    lateinit var context: LongStatistics
    lateinit var methodTimer: LongStatistics
    var closed: Boolean = false
    var state: Int = 0
    lateinit var serviceOptions: ConnectionState
    lateinit var changeRequests: TypedDelegate

    override fun visitLeaf(entity: Entity, entityHeaders: CaseInsensitiveHeaders, entityOptions: RequestOptions) {
        // A new entity with flag 1 can be deleted only if it has a complete key or a media link.
        // Otherwise the flag is cleared and the delete goes on.
        if (entity.hasStateFlag(1)) {
            if (!entity.hasCompleteKey() && entity.mediaLink == null) {
                val typeName = entity.entityType.name
                // The capacity is the 60 fixed characters of the message plus the type name's
                // length, or 4 when the name is null. For example, a type named "Order" gives 65.
                val message = ByteCharBuffer((if (typeName == null) 4 else typeName.length) + 60, 1)
                message.appendString("Cannot delete a new ")
                message.appendString(typeName)
                message.appendString(" because the primary key is unavailable.")
                throw m_2.a(message.toString())
            }
            entity.setStateFlag(1, false)
        }
        loadMetadata()
        val entitySet = getEntitySet(entity)
        if (!entityOptions.isReadOrWrite()) {
            ensureCsrfToken()
        }
        val supportsSpecialDelete = this.capabilities.parts.overridesMethod("DELETE")
        // The delete goes through a change set for batch requests, or when the service overrides
        // DELETE and batchOverriddenMethods is set.
        if (!entityOptions.isReadOrWrite() && (entityOptions.isBatchRequest() || supportsSpecialDelete && this.serviceOptions.batchOverriddenMethods)) {
            // Send the delete through a change set
            val changeSet = ChangeSet()
            val requests = changeSet.requests
            val count = requests.size()
            var index = 0
            // The requests, headers and options lists are index-aligned, so every add or removeAt
            // must touch all three at the same index.
            while (true) {
                val requestOptions = changeSet.options
                val requestHeaders = changeSet.headers
                if (index >= count) {
                    entity.setStateFlag(2, false)
                    entity.setStateFlag(4, false)
                    entity.setEphemeral(true)
                    requests.add(entity)
                    requestHeaders.add(entityHeaders)
                    requestOptions.add(entityOptions)
                    break
                }
                // If this same entity is already queued and has flag 2 or 8, the queued entry is
                // removed and no delete is added. Otherwise the loop runs off the end and appends
                // the delete.
                if (changeSet.isEntityAt(index) && changeSet.entityAt(index) === entity && (entity.hasStateFlag(2) || entity.hasStateFlag(8))) {
                    requests.removeAt(index)
                    requestHeaders.removeAt(index)
                    requestOptions.removeAt(index)
                    break
                }
                index++
            }
            executeRequest(changeSet)
            return
        }
        val context = newRequest(entitySet)
        context.setCompleted()
        val url = buildRequestUrl(
            context,
            entity,
            if (entityOptions.isReadOrWrite()) (if (entityOptions.relativeUrl) "" else getServicePath()) else getServiceUrl()
        )
        // With a method override, the request is a POST, and the capabilities' header name carries
        // "DELETE".
        val request = if (supportsSpecialDelete)
            createRequest(
                "POST",
                url,
                entityOptions
            ).also { request: HttpRequest ->
                request.setHeader(
                    this.capabilities.name,
                    "DELETE"
                )
            }
        else createRequest("DELETE", url, entityOptions)
        // The start time is taken before the try so the finally block can always compute the
        // elapsed time.
        val startTime: Long
        startTime = StringUtils.currentTime()
        try {
            if (!entityOptions.skipSend) {
                val eTag = entity.eTag
                // If-Match is sent only when the entity has an eTag and the service options enable
                // eTags.
                if (eTag != null && this.serviceOptions.useETags) {
                    request.setHeader("If-Match", eTag)
                }
                setVersionHeaders(request.requestHeaders)
            }
            // With collectHeaders, the headers are merged and nothing is sent. The entity flags
            // stay as they were, but the finally block still closes the request and records
            // timing.
            if (entityOptions.collectHeaders) {
                request.requestHeaders.addAll(entityHeaders)
                return
            } else {
                if (!entityOptions.skipSend) {
                    executeRequest(request, entityHeaders, entityOptions)
                }
                val statusCode = request.statusCode
                // Any status outside 200..299 throws before the entity flags are cleared.
                if (statusCode < 200 || statusCode > 299) {
                    throw buildResponseException(
                        request
                    )
                }
            }
            // The state flags are cleared and the entity made ephemeral only after a successful or
            // skipped send.
            entity.setStateFlag(1, false)
            entity.setStateFlag(2, false)
            entity.setStateFlag(4, false)
            entity.setEphemeral(true)
        } finally {
            closeRequest(request)
            // Delete time is recorded only when the options are not read-or-write, matching the
            // CSRF condition.
            if (!entityOptions.isReadOrWrite()) {
                val endTime: Long
                endTime = StringUtils.currentTime()
                entitySet.metrics.onlineDeleteEntityTime_.record(endTime - startTime)
            }
        }
    }

    override fun evaluate(
        query: QueryBuilder,
        queryHeaders: CaseInsensitiveHeaders,
        queryOptions: RequestOptions
    ): QueryResult {
        var result: DataValue? = null
        val resourcePath = query.resourceLocation
        val methodDecl = query.methodCall
        if (!queryOptions.isReadOrWrite() && queryOptions.isBatchRequest()) {
            val batch = ChangeRequestBatch()
            batch.queries.add(query)
            batch.headers.add(queryHeaders)
            batch.options.add(queryOptions)
            executeBatch(batch, CaseInsensitiveHeaders.EMPTY, RequestOptions.DEFAULT)
            // The result is looked up under the batch's lock, by the query's position in the
            // batch.
            return synchronized(batch) {
                val m_idx = batch.indexOfQuery(query, Int.MIN_VALUE)
                // A missing result is returned as a QueryResult that carries the error, rather
                // than thrown. While the batch is open, the message also hints about
                // continue-on-error.
                if (m_idx >= batch.operations.size()) {
                    val message = StringUtils.concat(
                        StringUtils.concat("Response is missing query result at index ", StringUtils.formatInt(m_idx, 10)),
                        "."
                    )
                    return QueryResult(
                        query,
                        null,
                        m_2.a(
                            if (!batch.isBatchOpen) message else StringUtils.concat(
                                message,
                                " Perhaps the server doesn't support Prefer: odata.continue-on-error."
                            )
                        )
                    )
                }
                val obj = batch.operations.elements.get(m_idx)
                if (obj is QueryResult) {
                    obj
                } else {
                    throw UndefinedException()
                }
            }
        }
        query.validate()
        loadMetadata()

        setTimeoutMillis(0L)
        setConnectTimeout(0L)
        setReadTimeout(0L)
        ensureInitialized()
        val entityCountOne = query.getKey()
        val entitySetRef = query.getEntitySet()

        val eTagCell = M_2(8, false)
        // Expands are fetched after the read only when there is no skip and expandAfterRead is on.
        val executeQueryIncludingExpands = query.skip == null && serviceOptions.expandAfterRead
        if (methodDecl == null) {   // query resource path provided?
            if (resourcePath == null) {
                throw createError("Either resourcePath or methodCall must be non-null to execute query.")
            }

            val entitySet = if (entitySetRef != null) entitySetRef else EntitySet.EMPTY
            var context = newRequestFor(entitySet, query.baseType)
            val pathWithLocator = StringUtils.concat(getServiceUrl(), S.a(query, context))

            val requestStartTime =
                StringUtils.currentTime()
            try {
                // Calculate the expected result data type from the entity type and the property path, if available
                var returnType = entitySet.getEntityType()
                val expression = query.expression
                if (expression != null) {
                    val path = expression.toString()
                    val navigation = expression.navigation
                    if (navigation != null) {
                        returnType = navigation.dataType
                        // A key or index on a collection path selects one item, so the item type
                        // is expected. On a non-collection path the type becomes UNKNOWN, which is
                        // rejected below.
                        if (expression.key != null || expression.index != null) {
                            returnType =
                                if (returnType.isCollection()) returnType.getItemType() else EdmTypeDescriptor.UNKNOWN
                        }
                    } else {
                        returnType = EdmTypeDescriptor.UNKNOWN
                    }
                    if (returnType === EdmTypeDescriptor.UNKNOWN) {
                        throw l_2.c(
                            StringUtils.concat(
                                StringUtils.concat(
                                    "Unknown result data type for query property path: ",
                                    StringUtils.describe(expression)
                                ),
                                ". Use the expect(...) function to specify the expected type."
                            )
                        )
                    }

                    // Navigate to collection or single instance to get metadata
                    var targetSet = entitySet.metadata.lookupEntitySet(path)
                    if (targetSet == null) targetSet = EntitySet.EMPTY
                    // Later parsing uses the navigated set's context, falling back to EMPTY when
                    // the path names no set.
                    context = newRequest(targetSet)
                } else if (!entitySet.isSingleton && !query.hasSelect && entityCountOne == null) {
                    returnType = o_2.b(returnType)
                }

                var headers: CaseInsensitiveHeaders = queryHeaders
                val skip = query.skip
                // The skip value becomes the page size. For example, 50 gives
                // "odata.maxpagesize=50", added to a copy made by queryHeaders.copy().
                if (skip != null) {
                    val pageSize = skip.toInt()
                    headers = queryHeaders.copy()
                    addPreference(headers, StringUtils.concat("odata.maxpagesize=", StringUtils.formatInt(pageSize, 10)))
                }

                if (query.hasTop) {
                    val resultData = readRawValue(
                        pathWithLocator,
                        EdmKinds.RAW_VALUE_TYPE,
                        headers,
                        queryOptions
                    )
                    result = resultData
                } else {
                    // eTagCell is passed along so that the response headers can supply the ETag
                    // further down.
                    val jContent =
                        fetchRawValue(pathWithLocator, returnType, null as String?, headers, queryOptions, eTagCell)
                    StringUtils.currentTime()
                    result = G4_2.s(jContent, returnType, context)
                    StringUtils.currentTime()
                    if (executeQueryIncludingExpands) {
                        expandEntities(result, context, headers, queryOptions)
                    }
                }
            } finally {
                val endTime = StringUtils.currentTime()
                // Reads with a key are timed as entity reads, and the rest as query executions.
                if (query.getKey() != null) {
                    entitySet.metrics.onlineReadEntityTime_.record(endTime - requestStartTime)
                } else {
                    entitySet.metrics.onlineExecuteQueryTime_.record(endTime - requestStartTime)
                }
                entitySet.metrics.onlineQueryResultBytes_.record(getFetchSize())
                // The gzip size is recorded only when it is nonzero. Row counts are recorded only
                // for collection results.
                if (getGzipSize() != 0L) {
                    entitySet.metrics.onlineQueryResultBytes_gzip_.record(getGzipSize())
                }
                if (result is EntityCollection) {
                    entitySet.metrics.onlineQueryResultRows_.record(result.size().toLong())
                }
            }
        } else {
            // Function import
            val operation = methodDecl.getMethod()
            // Query built for a RequestBatch or ChangeSet: return the expected result without sending a request
            if ((query.depth and 262144) != 0) {
                // The comparisons are by identity, so only the shared EMPTY and DEFAULT instances
                // pass. An equal but separate instance is rejected.
                if (queryHeaders !== CaseInsensitiveHeaders.EMPTY) {
                    throw UsageException().apply {
                        b = "The request 'headers' should be specified when adding the request to a RequestBatch (or a ChangeSet), not when constructing the query."
                    }
                }
                if (queryOptions !== RequestOptions.DEFAULT) {
                    throw UsageException().apply {
                        b = "The request 'options' should be specified when adding the request to a RequestBatch (or a ChangeSet), not when constructing the query."
                    }
                }
                query.depth = query.depth and 262144.inv()

                val returnType = operation.returnType
                // A placeholder result is built only for non-composable operations or collection
                // returns, and only when the return type is known. Otherwise the result stays
                // null.
                if (!operation.composable || operation.returnType.isCollection()) {
                    if (returnType !== EdmTypeDescriptor.UNKNOWN) {
                        result = j.d(returnType)
                    }
                }
                return QueryResult(query, result)
            }
            // Only non-GET bindings need a CSRF token.
            if ("GET" != operation.bindingName) {
                ensureCsrfToken()
            }
            val entitySet = operation.entitySet
            val context = newRequest(if (entitySet != null) entitySet else EntitySet.EMPTY)
            val servicePrefix = if (queryOptions.isReadOrWrite()) {
                if (queryOptions.relativeUrl) "" else getServicePath()
            } else {
                getServiceUrl()
            }
            val locator = S.a(query, context)
            val url = MetadataUtils.concat(locator.length + servicePrefix.length, servicePrefix, locator)
            val functionStartTime =
                StringUtils.currentTime()
            try {
                result = executeRequest(url, methodDecl, queryHeaders, queryOptions)
                if (executeQueryIncludingExpands) {
                    expandEntities(result, context, queryHeaders, queryOptions)
                }
            } finally {
                // Record additional statistics for return data
                val elapsed = StringUtils.currentTime() - functionStartTime
                val functionImportData = operation.metrics
                functionImportData.onlineMethodResultBytes_.record(getFetchSize())
                if (getGzipSize() != 0L) {
                    functionImportData.onlineMethodResultBytes_gzip_.record(getGzipSize())
                }
                functionImportData.onlineExecuteMethodTime_.record(elapsed)
            }
        }

        // Fill-out entity tag
        if (result is Entity) {
            // The response ETag is applied only when the entity does not already have one.
            val headers = eTagCell.b as CaseInsensitiveHeaders?
            if (headers != null && result.eTag == null) {
                result.setETag(headers.getOriginalName("ETag"))
            }
        }

        val queryResult = QueryResult(query, result)
        val filters = query.filters
        val noFilters = filters == null || filters.size() == 0
        val countSpec = query.countSpec
        // Post-processing is skipped when filters are present or the count has grouping paths.
        if (!(countSpec != null && countSpec.groupingPaths.isNotEmpty()) && noFilters) {
            QueryResult.postProcess(queryResult._query_, queryResult.getResult())
        }
        return queryResult

    }

    fun setConnectTimeout(timeout: Long) {
        changeRequests.set(H_2.a(timeout))
    }

    fun setReadTimeout(timeout: Long) {
        entitySets.set(H_2.a(timeout))
    }

    /** Configure OData headers for actual version and for maximum version.  */
    fun setVersionHeaders(headers: CaseInsensitiveHeaders) {
        // With two decimals, 400 gives "4.00", which is trimmed to "4.0", and 401 stays "4.01".
        // Only one trailing zero is removed. Version 4.00 and above uses the v4 header names, and
        // lower versions use the DataServiceVersion names. Both headers of a pair get the same
        // value.
        val versionNumber = resolveStatus()
        var versionString =
            StringUtils.formatDecimal(2, (versionNumber.toDouble() / 100))
        if (StringUtils.endsWith(versionString, "0")) versionString =
            StringUtils.substring(0, versionString.length - 1, versionString)
        if (versionNumber >= 400) {    // OData v4 headers
            headers.set("OData-Version", versionString)
            headers.set("OData-MaxVersion", versionString)
        } else {
            headers.set("DataServiceVersion", versionString)
            headers.set("MaxDataServiceVersion", versionString)
        }
    }
}
