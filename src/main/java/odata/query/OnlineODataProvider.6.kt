package odata.query

import app.codec.TypedDelegate
import app.http.CaseInsensitiveHeaders
import app.http.HttpRequest
import app.http.SynchronizedHeaders
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.H_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.P_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.Q_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.S3
import com.google.android.gms.internal.mlkit_vision_document_scanner.m_2
import com.sap.cloud.mobile.kotlin.odata.UpdateMode
import crypto.ExpandState
import odata.model.CsdlOwner
import odata.model.ServiceModel
import odata.support.ByteCharBuffer
import odata.support.LibraryLogger
import odata.support.PrefixedLogger
import odata.support.StringUtils

/**
 * Sends entity creates and updates to the online OData service. A call made inside a batch only
 * builds or sends its own part; outside a batch it may wrap itself in a one-entry change set
 * instead.
 */
class OnlineODataProvider : ExpressionVisitor {
    companion object {
        val LOG_TAG = LibraryLogger("sap.xs.odata.online")
    }

    /**
     * Set to true by setMetadata once this provider is registered with a model. The next
     * setMetadata call reads it to know that the old registration must be removed first.
     */
    var closed = false
    @JvmField
    var metadata: ServiceModel? = null

    var serviceRoot: String? = null
    var requestCount = 0

    lateinit var currentRequest: TypedDelegate<HttpRequest>
    lateinit var onlineTimerB: TypedDelegate<Boolean>
    lateinit var failedRequests: TypedDelegate<CaseInsensitiveHeaders>
    lateinit var defaultHeaders: SynchronizedHeaders
    lateinit var defaultHeaders2: CaseInsensitiveHeaders
    var serviceName: String? = null
    @JvmField
    var serviceUrl: String? = null
    lateinit var batchResponses: TypedDelegate<Int64Value>

    lateinit var changeRequests: TypedDelegate<MemberIndex>

    lateinit var entitySets: TypedDelegate<CsdlSourceEntityData>
    lateinit var capabilities: NameResolution
    lateinit var serviceOptions: ConnectionState

    lateinit var logger: PrefixedLogger
    lateinit var entityReader: LongStatistics
    lateinit var createTimer: LongStatistics
    lateinit var entityCreator: LongStatistics
    lateinit var createEntityTimer: LongStatistics

    lateinit var context: LongStatistics

    override fun updateEntity(entity: Entity, headers: CaseInsensitiveHeaders, options: RequestOptions) {
        // Flag 1 marks an entity that has not been created yet. It is cleared here once a key or
        // edit link proves the entity can be addressed.
        if (entity.hasStateFlag(1)) {
            // A new entity can only be updated once its key or edit link is known.
            if (!entity.hasKeyValues() && entity.editLink == null) {
                val typeName = entity.entityType.name
                // Buffer capacity is the name length (4 when the name is null) plus the length of
                // the fixed text.
                val buffer = ByteCharBuffer((typeName?.length ?: 4) + 60, 1)
                buffer.append("Cannot update a new ")
                buffer.append(typeName)
                buffer.append(" because the primary key is unavailable.")
                throw m_2.a(buffer.toString())
            }
            entity.setStateFlag(1, false)
        }
        // The update is skipped and nothing is sent unless flag 134217728 is set, change flag 32
        // is set, the update is forced, or some property has changed.
        if (!entity.hasStateFlag(134217728) && !entity.hasChangeFlag(32) && !options.forceUpdate() && !entity.hasChangedProperties()) {
            val qualifiedName = entity.entityType.qualifiedName
            val buffer = ByteCharBuffer((qualifiedName?.length ?: 4) + 51, 1)
            buffer.append("OnlineODataProvider: skipped update for unchanged ")
            buffer.append(qualifiedName)
            buffer.append(".")
            StringUtils.debug(buffer.toString())
            return
        }
        loadMetadata()
        val entitySet = getEntitySet(entity)
        // A CSRF token is fetched only for standalone requests, never for a request inside a
        // batch.
        if (!options.isInBatch()) {
            ensureCsrfToken()
        }
        val version = resolveStatus()
        val method: String
        // Partial updates use MERGE up to version 300 and PATCH above it. A REPLACE update, or a
        // service without partial update, always uses PUT.
        if (serviceOptions.partialUpdate && options.updateMode != UpdateMode.REPLACE) {
            method = if (version <= 300) "MERGE" else "PATCH"
        } else {
            method = "PUT"
        }
        // Methods the service can't take directly are sent as POST with a method header.
        var tunnel = (method.length == 5 && method.compareTo("MERGE") == 0) || capabilities.tunneledMethods.contains(method)
        // Inside a change set the method is sent as is, never tunneled.
        if (tunnel && options.inChangeSet) {
            tunnel = false
        }
        val isVersion3 = version <= 300
        // Outside a batch, the update goes through a change set when batching is requested. It
        // also does when a tunneled method may be batched, but only above version 300.
        if (!options.isInBatch() && (options.useBatch() || tunnel && serviceOptions.batchTunneledRequests && !isVersion3)) {
            val changeSet = ChangeSet()
            if (!entity.hasChangedProperties() && !options.forceUpdate()) {
                val qualifiedName = entity.entityType.qualifiedName
                val buffer = ByteCharBuffer((qualifiedName?.length ?: 4) + 38, 1)
                buffer.append("Skipped batched update for unchanged ")
                buffer.append(qualifiedName)
                buffer.append(".")
                StringUtils.debug(buffer.toString())
            } else {
                val forced = options.forceUpdate()
                val entities = changeSet.entities
                if (!forced) {
                    val count = entities.size()
                    for (i in 0 until count) {
                        if (changeSet.isUpdate(i) && changeSet.entityAt(i) === entity && entity.hasStateFlag(2)) {
                            executeRequest(changeSet)
                            return
                        }
                    }
                }
                entity.setStateFlag(2, false)
                entity.setStateFlag(4, true)
                entity.setEphemeral(false)
                entities.add(entity)
                changeSet.headers.add(headers)
                changeSet.options.add(options)
            }
            executeRequest(changeSet)
            return
        }
        val dataContext = newRequest(entitySet)
        dataContext.initialize()
        // Flag 2 is set on the data context for MERGE and PATCH, never for PUT.
        if (method.compareTo("PUT") != 0) {
            dataContext.flags = dataContext.flags or 2
        }
        if (entity.hasChangeFlag(32)) {
            if (entity.hasChangeFlag(32)) {
                val values = ValueMap(4)
                val state = ExpandState(9, false)
                val items = entity.expandItems
                val paths: PropertyList
                if (items != null) {
                    paths = PropertyList(items.size())
                    val count = items.size()
                    for (i in 0 until count) {
                        val item = items.get(i)
                        if (item is ExpandItem) {
                            paths.add(item.property)
                        }
                    }
                } else {
                    paths = PropertyList.EMPTY
                }
                P_2.a(entity, values, state, entity.hasChangeFlag(64), paths)
            }
            if (entity.hasChangeFlag(64)) {
                dataContext.flags = dataContext.flags or 0x200000
            }
        }
        val url = buildRequestUrl(
            dataContext,
            entity,
            if (options.isInBatch()) (if (options.inChangeSet) "" else getServicePath()) else getServiceUrl()
        )
        val request: HttpRequest
        if (tunnel) {
            request = createRequest("POST", url, options)
            // At version 300 a tunneled PATCH is announced as MERGE in the method header.
            val tunneledMethod = if (version == 300 && method.length == 5 && method.compareTo("PATCH") == 0) "MERGE" else method
            request.setHeader(capabilities.methodHeader, tunneledMethod)
        } else {
            request = createRequest(method, url, options)
        }
        val json = G4_2.k(entity, dataContext)
        // A null serialization result is sent as the literal JSON text null.
        val body = if (json == null) "null" else StringUtils.toJson(json)
        val contentType = getContentType()
        // Taken before the try, so the finally block can record elapsed time even when the request
        // fails.
        val start = StringUtils.currentTime()
        try {
            if (!options.rawContent) {
                request.setHeader("Content-Type", contentType)
                request.setHeader("Accept", contentType)
                val etag = entity.etag
                if (etag != null && serviceOptions.sendIfMatch) {
                    request.setHeader("If-Match", etag)
                }
                val minimal = options.preferNoContent()
                // Version 400 and above uses return=minimal / return=representation. Older
                // versions use return-no-content / return-content.
                request.setHeader(
                    "Prefer",
                    if (version >= 400) (if (minimal) "return=minimal" else "return=representation")
                    else (if (minimal) "return-no-content" else "return-content")
                )
                setVersionHeaders(request.requestHeaders)
                request.body = body
            }
            // Prepare-only leaves a built request carrying the caller's headers and returns
            // without sending. The finally block still closes it and clears flags.
            if (options.prepareOnly) {
                request.requestHeaders.addAll(headers)
                return
            }
            // With raw content the request is not executed here, so the status read next is
            // whatever the request already holds.
            if (!options.rawContent) {
                executeRequest(request, headers, options)
            }
            val status = request.statusCode
            // Any status outside 200..299 throws, and entity state is left as it was.
            if (status < 200 || status > 299) {
                throw buildResponseException(request)
            }
            pruneMarkedEntries(entity)
            // A threshold of 0 disables flag 67108864. Otherwise, with a threshold of 200, for
            // example, a 204 response sets it.
            entity.setStateFlag(67108864, status >= serviceOptions.updateStatusThreshold && serviceOptions.updateStatusThreshold != 0)
            entity.setETag(request.responseHeaders.get("ETag"))
            val text = request.responseText()
            // An empty body warns only when the caller did not ask for no content and the status
            // reached the threshold.
            if (text.length != 0) {
                mergeEntity(entity, loadEntity(text, entitySet), false)
            } else if (!options.preferNoContent() && serviceOptions.warnEmptyUpdateResponse && entity.hasStateFlag(67108864)) {
                val log = getLogger()
                val setName = entitySet.name
                val buffer = ByteCharBuffer((setName?.length ?: 4) + 131, 1)
                buffer.append("Response payload is empty for updated entity (")
                buffer.append(setName)
                buffer.append(").")
                buffer.append(" As a result, any server-generated properties will not be available to this client.")
                val message = buffer.toString()
                (log as PrefixedLogger).warn(message, null, false)
                // Warn only once.
                serviceOptions.warnEmptyUpdateResponse = false
            }
            // After a successful update the entity is no longer new (flag 1), loses flag 2 and
            // gains flag 4.
            entity.setStateFlag(1, false)
            entity.setStateFlag(2, false)
            entity.setStateFlag(4, true)
            entity.setEphemeral(false)
            resetEntityTree(entity)
        } finally {
            closeRequest(request)
            if (!options.isInBatch()) {
                val end = StringUtils.currentTime()
                // Timing is recorded only for standalone requests, not for requests inside a
                // batch.
                entitySet.metrics.onlineUpdateEntityTime_.add(end - start)
            }
            clearFlagsRecursive(entity)
        }
    }

    fun setMetadata(value: ServiceModel) {
        synchronized(this) {
            Q_2.a(value)
            val registered = synchronized(this) {
                closed
            }
            // Only the first CsdlOwner entry whose owner is this provider is removed from the old
            // model.
            if (registered) {
                // Unregister from the previous model.
                val model = this.state
                synchronized(model) {
                    val owners = model.csdlOwners
                    val count = owners.size()
                    var index = 0
                    for (i in 0 until count) {
                        val item = owners.untypedList.get(i)
                        if (item !is CsdlOwner) {
                            throw StringUtils.castFailure(item, "com.sap.cloud.mobile.kotlin.odata.csdl.CsdlOwner")
                        }
                        val owner = item.owner
                        if (owner != null && owner === this) {
                            model.csdlOwners.removeAt(index)
                            break
                        }
                        index++
                    }
                }
            }
            // The new model is registered before the field is replaced, and closed is then set so
            // that a later call unregisters from this model.
            value.registerCsdlOwner(this)
            synchronized(this) {
                this.metadata = value
            }
            this.closed = true
            requestCount = value.version
            // Capability annotations are read only when there is exactly one entity container.
            if (value.entityContainer.count == 1) {
                val first = value.entityContainer.primary.untypedList.first()
                if (first !is EntityContainer) {
                    throw StringUtils.castFailure(first, "com.sap.cloud.mobile.kotlin.odata.EntityContainer")
                }
                val container = first
                // We can determine whether the service supports 'gzip' HTTP content encoding by finding
                // annotation at the container level
                val encodings = container.metadata.findAnnotation("Org.OData.Capabilities.V1.AcceptableEncodings")
                val encodingValue = encodings?.value
                // gzip counts as supported only when the annotation value is a collection
                // containing "gzip". A missing annotation or any other value type means no gzip.
                val gzip = if (encodingValue is ValueCollection) S3.a(encodingValue).contains("gzip") else false
                capabilities.resolved = gzip
                // If Delete with client ID support is true, we know that the service is capable of using
                // PATCH for update and does not support the PUT fallback pattern.
                val clientIdFallback = container.metadata.findAnnotation("Org.OData.Repeatability.V1.DeleteWithClientIDSupported")
                if (clientIdFallback != null) {
                    val supported = clientIdFallback.value
                    // A value that is not a BooleanValue counts as false and leaves both options
                    // unchanged.
                    if (if (supported is BooleanValue) supported.value else false) {
                        serviceOptions.usePutFallback = false
                        serviceOptions.usePatchForUpdate = true
                    }
                }
                // If Delete with client ID support is true, we set deleteWithClientId to true
                // and leave it unchanged otherwise
                val clientIdSupport = container.metadata.findAnnotation("Org.OData.Repeatability.V1.DeleteWithClientIDSupported")
                if (clientIdSupport != null) {
                    val enabled: Boolean
                    // An option that is already true stays true. The annotation can turn it on but
                    // never off.
                    if (!serviceOptions.deleteWithClientId) {
                        val supported = clientIdSupport.value
                        enabled = supported is BooleanValue && supported.value
                    } else {
                        enabled = true
                    }
                    serviceOptions.deleteWithClientId = enabled
                }
                // If Delete with request ID support is true, we set deleteWithRequestId to true
                // and leave it unchanged otherwise
                val requestIdSupport = container.metadata.findAnnotation("Org.OData.Repeatability.V1.DeleteWithRequestIDSupported")
                if (requestIdSupport != null) {
                    val enabled: Boolean
                    // As above, the annotation can turn deleteWithRequestId on but never off.
                    if (!serviceOptions.deleteWithRequestId) {
                        val supported = requestIdSupport.value
                        enabled = supported is BooleanValue && supported.value
                    } else {
                        enabled = true
                    }
                    serviceOptions.deleteWithRequestId = enabled
                }
            } else {
                // The service seems to have multiple containers and it's not clear which container holds
                // the capabilities, so gzip support is not assumed
                capabilities.resolved = false
            }
        }
    }

    fun applyHeaders(request: HttpRequest, headers: CaseInsensitiveHeaders) {
        // Headers are applied in this order: the defaults, then this thread's headers, then the
        // caller's. Each source is applied after the one before it.
        val defaults = defaultHeaders2.immutableCopy()
        val defaultCount = defaults.size()
        for (i in 0 until defaultCount) {
            val entry = defaults.get(i)
            request.setHeader(entry.key, entry.value)
        }
        val local = failedRequests
        var threadHeaders = (local.threadLocal as ThreadLocal<*>).get()
        // The per-thread header set is created on first use and stored, so later calls on the same
        // thread reuse it.
        if (threadHeaders == null) {
            threadHeaders = CaseInsensitiveHeaders()
            local.setValue(threadHeaders)
        }
        val perThread = (threadHeaders as CaseInsensitiveHeaders).immutableCopy()
        val perThreadCount = perThread.size()
        for (i in 0 until perThreadCount) {
            val entry = perThread.get(i)
            request.setHeader(entry.key, entry.value)
        }
        val custom = headers.immutableCopy()
        val customCount = custom.size()
        for (i in 0 until customCount) {
            val entry = custom.get(i)
            request.setHeader(entry.key, entry.value)
        }
    }

    override fun createEntity(entity: Entity, headers: CaseInsensitiveHeaders, options: RequestOptions) {
        loadMetadata()
        val entitySet = getEntitySet(entity)
        // Entity types with a stream are rejected unless raw content is supplied.
        if (entitySet.entityType.hasStream && !options.rawContent) {
            throw m_2.a("A media entity must be created by the createMedia function, not by the createEntity function.")
        }
        if (!options.isInBatch()) {
            ensureCsrfToken()
        }
        if (!options.isInBatch()) {
            // Outside a batch, a batched create is sent as a single-entry change set.
            if (options.useBatch()) {
                val changeSet = ChangeSet()
                changeSet.addCreate(entity, headers, options)
                executeRequest(changeSet)
                return
            }
        }
        val dataContext = newRequestFor(entitySet, null)
        dataContext.initialize()
        val version = resolveStatus()
        val json = G4_2.k(entity, dataContext)
        val body = if (json == null) "null" else StringUtils.toJson(json)
        val contentType = getContentType()
        val request = createRequest(
            "POST",
            StringUtils.concat(
                if (options.isInBatch()) (if (options.inChangeSet) "" else getServicePath()) else getServiceUrl(),
                entitySet.path
            ),
            options
        )
        val start = StringUtils.currentTime()
        try {
            if (!options.rawContent) {
                request.setHeader("Content-Type", contentType)
                request.setHeader("Accept", contentType)
                val minimal = options.preferNoContent()
                val prefer = if (version >= 400) (if (minimal) "return=minimal" else "return=representation")
                else (if (minimal) "return-no-content" else "return-content,deep-children")
                request.setHeader("Prefer", prefer)
                setVersionHeaders(request.requestHeaders)
                request.body = body
            }
            if (options.prepareOnly) {
                request.requestHeaders.addAll(headers)
                return
            }
            if (!options.rawContent) {
                executeRequest(request, headers, options)
            }
            val status = request.statusCode
            if (status < 200 || status > 299) {
                throw buildResponseException(request)
            }
            pruneMarkedEntries(entity)
            clearDirtyRecursive(entity)
            // The entity id is replaced only when the response carries an OData-EntityId header.
            val entityId = request.responseHeaders.get("OData-EntityId")
            if (entityId != null) {
                entity.entityId = entityId
            }
            resolveCreatedLocation(dataContext, entity, request.responseHeaders.get("Location"))
            // This is the same threshold rule as for updates, using the create threshold; 0
            // disables the flag.
            entity.setStateFlag(67108864, status >= serviceOptions.createStatusThreshold && serviceOptions.createStatusThreshold != 0)
            entity.setETag(request.responseHeaders.get("ETag"))
            val text = request.responseText()
            if (text.length != 0) {
                // Unlike the update path, the response is merged with the third argument true.
                mergeEntity(entity, loadEntity(text, entitySet), true)
            } else if (!options.preferNoContent() && serviceOptions.warnEmptyCreateResponse && entity.hasStateFlag(67108864)) {
                val log = getLogger()
                val message = StringUtils.concatAll(
                    "Response payload is empty for created entity (", entitySet.name, ").",
                    " As a result, any server-generated properties will not be available to this client."
                )
                (log as PrefixedLogger).warn(message, null, false)
                // Warn only once.
                serviceOptions.warnEmptyCreateResponse = false
            }
            // After a create, flag 2 is set and flag 4 cleared, the reverse of the state left by a
            // successful update.
            entity.setStateFlag(1, false)
            entity.setStateFlag(2, true)
            entity.setStateFlag(4, false)
            entity.setEphemeral(false)
            resetEntityTree(entity)
        } finally {
            closeRequest(request)
            if (!options.isInBatch()) {
                val end = StringUtils.currentTime()
                entitySet.metrics.onlineCreateEntityTime_.add(end - start)
            }
            clearFlagsRecursive(entity)
        }
    }

    fun setTimeoutMillis(timeout: Long) {
        batchResponses.setValue(H_2.a(timeout))
    }

}
