package odata.query

import app.common.ByteStreamFactory
import app.common.ChangeTracker
import app.common.ErrorFactory
import app.common.MetricRegistry
import app.http.CaseInsensitiveHeaders
import app.http.HttpRequest
import app.http.HttpStatusText
import app.http.MimePart
import app.http.MultipartSink
import app.http.ResponseInterceptor
import app.http.SynchronizedHeaders
import app.json.JsonElement
import app.json.JsonObject3
import app.json.JsonParser
import app.json.JsonSource
import app.json.JsonString
import app.xml.XmlElement
import app.xml.XmlElementList
import app.xml.XmlOptions
import app.xml.XmlParser
import com.sap.cloud.mobile.kotlin.odata.DataServiceException
import odata.concurrent.SharedRef
import odata.errors.ErrorDetails
import odata.load.EntityLoader
import odata.model.ServiceModel
import odata.support.LibraryLogger
import odata.support.PrefixedLogger
import odata.support.StringUtils

class OnlineODataProvider : ExpressionVisitor {

    companion object {

        val LOG: PrefixedLogger = PrefixedLogger("sap.xs.odata.online")
    }

    /**
     * Adds the request for the given entity to a change set in a batch request.
     * Entity state flags: 2 = created, 4 = updated, 8 = deleted.
     */
    fun writeChangeRequest(batch: ChangeRequestBatch, batchStream: MultipartSink, entity: EntityValue, headers: CaseInsensitiveHeaders,
                           requestOptions: RequestOptions, contentId: String, partId: String) {

        // The request is only captured here; its parts are written to the batch stream below.
        val partRequest: HttpRequest = HttpRequest()
        val options: RequestOptions = requestOptions.copy()
        // With bufferContent set, the media branch puts the content into the request body and
        // takes the header-only path at the send step, so partRequest.body is there for the part
        // writer below.
        options.bufferContent = true
        options.capturedRequest = partRequest
        options.relativeUri = true

        val entityType: EntityType = entity.entityType
        // Computed once up front, because the part body format and the follow-up media update at
        // the end both depend on it.
        val isMediaCreate: Boolean = entity.hasFlag(2) && entityType.isMedia
        if (entity.hasFlag(2)) {
            if (isMediaCreate) {
                run createMedia@{
                    val link: StreamLink = entity.streamLink()
                    val value: ByteArray? = link.inlineData
                    // A change set cannot stream media, so the content must already be in memory.
                    if (value == null) {
                        throw errorWithMessage("Stream link for createMedia call in change set is missing inline data for entity type: ${entity.entityType.name}")
                    } else {
                        // Use the provided inline data as the media.
                        val inlineData: OnlineInlineData = ByteStreamFactory.of(value)
                        inlineData.contentType = link.mediaType

                        // Taken before anything is sent, so the refresh check after execution can
                        // compare against the pre-upload state.
                        val original: EntityValue = snapshot(entity)
                        checkOpen()
                        val link2: StreamLink = entity.streamLink()
                        val entitySet: EntitySet = entitySetOf(entity)
                        ChangeTracker.track(serviceModel(), dataContext(), entity, null)

                        if (!entitySet.entityType().isMedia) {
                            // The entity type of the entity set is not a media entity type.
                            throw ErrorFactory.withMessage("A non-media entity must be created by the createEntity function, not by the createMedia function.")
                        }

                        // A batch part is not sent on its own, so no connection is needed.
                        if (!options.isBatchPart()) {
                            ensureConnected()
                        }
                        if (!options.isBatchPart()) {
                            // Outside a batch, a change-set request is queued with its content
                            // copied onto the stream link, not sent.
                            if (options.inChangeSet) {
                                val change: ChangeSet = ChangeSet()
                                val pendingLink: StreamLink = entity.streamLink()
                                pendingLink.mediaType = inlineData.contentType
                                pendingLink.inlineData = inlineData.toByteArray()
                                change.add(entity, headers, options)
                                addChange(change)
                                return@createMedia
                            }
                        }

                        val context: DataContext = createContext(entitySet, null)
                        val version: Int = dataVersion()
                        // Batch parts with relativeUri use just the resource path, for example
                        // "Photos". Other batch parts prefix the service path, giving
                        // "/svc/Photos". Standalone requests use the absolute service URI.
                        val f: HttpRequest = createRequest(
                            "POST",
                            (if ((options.isBatchPart())) {
                                (if (options.relativeUri) {
                                    ""
                                } else {
                                    servicePath()
                                })
                            } else {
                                serviceUri()
                            }) + entitySet.resourcePath,
                            options
                        )
                        val timer: Metric = MetricRegistry.timer("online:$serviceName/${entitySet.name}", "createMediaTime")
                        val startTime: Long = StringUtils.timeNow()
                        // Set once the upload has been sent and its response applied.
                        var executed: Boolean = false
                        try {
                            val contentType: String
                            // A deferred request gets no body and no content headers here.
                            if (options.deferred) {
                                contentType = ""
                            } else {
                                var type: String? = inlineData.contentType
                                // The content type comes from the inline data first, then the
                                // stream link, and finally "application/binary".
                                val defaultType: String = entity.streamLink().mediaType ?: "application/binary"
                                if (type == null) {
                                    type = defaultType
                                }
                                contentType = type

                                if (options.bufferContent) {
                                    // Send the content in the request body.
                                    f.body = inlineData.toByteArray()
                                } else {
                                    // Send the content in the request output stream.
                                    f.contentStream = inlineData
                                }

                                f.setHeader("Content-Type", contentType)
                                f.setHeader(
                                    "Accept",
                                    acceptType()
                                )
                                val preferNoContent: Boolean = options.preferNoContent
                                f.setHeader(
                                    "Prefer",
                                    if (version >= 400) {
                                        if (preferNoContent) "return=minimal" else "return=representation"
                                    } else {
                                        if (preferNoContent) "return-no-content" else "return-content"
                                    }
                                )
                                addDefaultHeaders(f.requestHeaders)
                            }

                            // Only an unbuffered request is sent and has its response applied
                            // here. A buffered one just receives the caller's headers and stays
                            // captured for the batch.
                            if (!options.bufferContent) {
                                if (!options.deferred) {
                                    sendRequest(f, headers, options)
                                }

                                inlineData.source = null
                                val x6: Int = f.status

                                // Check for errors.
                                if ((x6 < 200) ||
                                    (x6 > 299)
                                ) {
                                    throw errorFromResponse(
                                        f
                                    )
                                }
                                link2.mediaType = contentType
                                inlineData.contentType = contentType

                                resetEntity(entity)
                                run {
                                    // The OData-EntityId header holds the ID of the created entity.
                                    val value = f.responseHeaders.get("OData-EntityId")
                                    if (value != null) {
                                        entity.entityId = value
                                    }
                                }

                                applyLocation(
                                    context,
                                    entity,
                                    f.responseHeaders.get("Location")
                                )
                                f.responseHeaders.get("ETag")?.let { extractedValue: String ->
                                    entity.setEntityTag(extractedValue)
                                }

                                val responseBody: String = f.responseText()
                                // An empty body, as with a minimal-return Prefer, means the entity
                                // must be loaded again to get its server values.
                                if (responseBody.length != 0) {
                                    // Set the entity data from the representation in the response.
                                    mergeEntity(
                                        entity,
                                        parseEntity(
                                            responseBody,
                                            entitySet
                                        ),
                                        true
                                    )
                                } else {
                                    closeRequest(
                                        f
                                    )

                                    // Load the entity, as the response has no body.
                                    EntityLoader(this).load(
                                        entity
                                    )
                                }

                                inlineData.readLink = link2.readLink

                                // A successful upload leaves the entity marked created (2) and not
                                // updated (4), and clears flag 1.
                                entity.setFlag(
                                    1,
                                    false
                                )
                                entity.setFlag(
                                    2,
                                    true
                                )
                                entity.setFlag(
                                    4,
                                    false
                                )
                                entity.setPending(false)
                                entity.markSaved()

                                ChangeTracker.track(
                                    serviceModel(), dataContext(), entity, null)
                                executed = true
                            } else {
                                f.requestHeaders.addAll(headers)
                            }
                        } finally {
                            // Runs on success and failure alike, so the request is always closed
                            // and the elapsed time always recorded.
                            closeRequest(
                                f
                            )
                            timer.record(StringUtils.timeNow() - startTime)
                        }

                        // A refresh happens only after a real upload, and only if the entity
                        // differs from its pre-upload snapshot.
                        if (executed && serviceOptions.refreshMediaEntities &&
                            (hasChanged(
                                entity,
                                original
                            ))
                        ) {
                            updateEntity(
                                entity,
                                CaseInsensitiveHeaders.empty,
                                RequestOptions.none
                            )
                            entity.setFlag(
                                4,
                                true
                            )
                        }
                    }
                }
            } else {
                createEntity(
                    entity,
                    headers,
                    options
                )
            }
        } else if (entity.hasFlag(4)) {
            // The entity was updated.
            updateEntity(
                entity,
                headers,
                options
            );

        } else if (entity.hasFlag(8)) {
            // The entity is marked as deleted.
            deleteEntity(
                entity,
                headers,
                options
            );

        } else {
            // Every entity in a batch must carry one of the created, updated or deleted flags.
            throw errorWithMessage("Bad EntityValue in batch (not created, updated or deleted).");
        }

        // Translate this part into MIME format and append it to batchStream.
        batchStream.writeText(
            MimePart.format(
                partRequest.requestHeaders,
                contentId,
                partRequest.url,
                partRequest.method
            )
        );
        // A deleted entity has no payload.
        if (!entity.hasFlag(8)) {
            // A media create carries raw bytes. Other parts carry text, encoded as UTF-8. Both
            // rely on the captured request having a body.
            if (isMediaCreate) {
                val b: ByteArray =
                    partRequest.body!!;
                batchStream.writeBytes(b);
            } else {
                val text: String =
                    partRequest.bodyText!!;
                val bytes: ByteArray
                try {
                    bytes = text.toByteArray(Charsets.UTF_8)
                } catch (ex: Exception) {
                    // Encoding failures are reported as an encoding error, not the underlying
                    // exception.
                    throw StringUtils.encodingError("Cannot encode string to UTF-8 binary format. Some content must be invalid for UTF-8.")
                }
                batchStream.writeBytes(bytes);
            }
        }

        synchronized(this@OnlineODataProvider) {
        }
        // The media entity may need its own update after its content is created. It is written as
        // a second part in the same change set.
        if (isMediaCreate && serviceOptions.refreshMediaEntities) {
            val postedMLE: EntityValue =
                entity.linkedEntity();
            if (hasChanged(
                    postedMLE,
                    snapshot(
                        postedMLE
                    )
                )
            ) {
                // Update the posted media entity in the same change set, referring to it by content ID.
                postedMLE.editLink = "\$$contentId"
                postedMLE.setFlag(1, false)
                // Flag 4 marks it as updated before the recursive call writes its request.
                postedMLE.setFlag(4, true)
                val ifMatch: CaseInsensitiveHeaders = CaseInsensitiveHeaders()
                ifMatch.set("If-Match", "*")
                // The follow-up part gets derived IDs; for example, contentId "3" and partId "p3"
                // become "3B" and "p3B". If-Match "*" lets the update apply whatever ETag the new
                // entity gets.
                writeChangeRequest(batch, batchStream, postedMLE, ifMatch, RequestOptions.none, "${contentId}B", "${partId}B")
                entity.setFlag(4, true)
            }
        }
    }
    /**
     * Closes the given [HttpRequest] if it is still open.
     */
    fun closeRequest(e: HttpRequest) {
        try {
            if (e.isOpen) {
                // The response interceptor, if any, is attached just before closing so it sees the
                // final response.
                httpBridge.responseInterceptor?.let { rI: ResponseInterceptor ->
                    e.interceptor = rI
                    e.close()
                } ?: run {
                    e.close()
                }
            }
        } catch (e: Exception) {
            (logger() as LibraryLogger).logError(
                "Error closing HTTP request",
                e,
                false
            )
        } finally {
            // Clears the shared current request and the open flag even if closing failed.
            currentRequest.set(null)
            e.isOpen = false
        }
    }
    /**
     * Returns the path of the service URI, without scheme and host.
     * @return The service path with a leading and a trailing "/".
     */
    fun servicePath(): String {

        var uris: String = serviceUri()
        var index: Int = StringUtils.indexOf(uris, "://")
        if (index != -1) {
            // Scheme exists - advance past it
            index += 3
            // The path part follows.
            val pathStart: Int = StringUtils.indexOfFrom(index, uris, "/")
            if (pathStart != -1) {
                uris = StringUtils.substringFrom(pathStart, uris)
            } else {
                // Set to delimiter.
                uris = "/"
            }
        }

        // Add a leading /.
        if (!StringUtils.startsWith(uris, "/")) {
            uris = "/$uris"
        }

        // Add a trailing /.
        if (!StringUtils.endsWith(uris, "/")) {
            uris = "$uris/"
        }

        return uris
    }
    /**
     * Gets the service URI.
     * @return **serviceRoot** if set otherwise **serviceUrl**.
     */
    fun serviceUri(): String {

        var service: String
        // Both fields are read under one lock, so the choice between them is made on a consistent
        // pair.
        synchronized(this@OnlineODataProvider) {
            val root: String? = serviceRoot
            // serviceUrl is read even when serviceRoot is set, so serviceUrl must be assigned
            // before the first call; an unassigned lateinit throws here.
            val serviceU: String = serviceUrl

            service = root ?: serviceU
        }
        return service
    }
    /**
     * Instantiates a [DataContext] for the given entity set.
     * @param entitySet The entity set for which the provider context will be instantiated.
     * @return The [DataContext] instance.
     */
    fun contextFor(entitySet: EntitySet): DataContext {

        return createContext(entitySet, null)
    }
    /**
     * Instantiates an [OnlineDataContext] for the given entity set and optional expected entity type for query results.
     * @param entitySet The entity set for which the provider context will be instantiated.
     * @param eT The expected entity type for query results. This can be **null** if unknown.
     * @return The [DataContext] instance.
     */
    fun createContext(entitySet: EntitySet, eT: EntityType?): DataContext {

        val version: Int = dataVersion()
        val caseInsensitive: Boolean = serviceOptions.caseInsensitive
        // Metadata is loaded before the context is bound to the entity set.
        loadMetadata()

        val binding: DataContext = OnlineDataContext(this)
        binding.bind(entitySet, eT)

        // A version of 0 leaves the context's own default version in place.
        if (version != 0) {
            binding.dataVersion = version
        }

        if (caseInsensitive) {
            binding.flags = binding.flags or 0x80
        }

        binding.setOption(16384, false);

        // This option follows whether the entity set has streams; the other two are always
        // cleared.
        binding.setOption(16777216, entitySet.hasStreams)

        binding.setOption(4194304, false);

        return binding
    }
    /**
     * Closes the request and creates an exception for its error response. The error is logged.
     * @param e The HTTP request/response pair that generated the error.
     * @return A normalized data service exception object.
     */
    fun errorFromResponse(e: HttpRequest): DataServiceException {

        val code: Int = e.status
        val defaultText: String = e.statusText
        // An empty status text falls back to the standard reason phrase, for example 404 gives
        // "Not Found".
        val codeText: String = if (defaultText.isEmpty()) HttpStatusText.reason(code) else defaultText

        // The text is trimmed so leading whitespace does not defeat the '{' and '<' checks below.
        val jsonText: String = StringUtils.trim(e.responseText())
        closeRequest(e)
        val exception: DataServiceException =
            ErrorFactory.withStatus(
                code,
                jsonText
            )

        val contentLanguage: String? = e.responseHeaders.get("Content-Language")

        // Determine if this response looks like JSON. If it starts with a '{' then it is, otherwise it is not.
        val isJSON: Boolean = StringUtils.startsWith(jsonText, "{")

        // Determine if this response looks like XML.
        var isXML: Boolean = StringUtils.startsWith(jsonText, "<")
        if (isXML) {
            // There may be an XML header and so skip past it.
            var tagStart: Int = 0
            // For example, '<?xml version="1.0"?><m:error ...>' skips to the '<' after "?>". A
            // declaration without "?>" means the text is not treated as XML.
            if (StringUtils.startsWith(jsonText, "<?xml")) {
                // Find the end of the header - this is required.
                var declarationEnd: Int = StringUtils.indexOfFrom(5, jsonText, "?>")
                if (declarationEnd != -1) {
                    declarationEnd += 2
                    tagStart = StringUtils.indexOfFrom(declarationEnd, jsonText, "<")
                    isXML = tagStart >= 0
                } else {
                    isXML = false
                }
            }

            if (isXML) {
                val nameStart: Int = tagStart + 1 // Skip over the <
                val tagEnd: Int = StringUtils.indexOfFrom(nameStart, jsonText, ">")
                if (tagEnd != -1) {
                    // The name ends at the first space, so '<m:error xmlns:m="...">' yields
                    // "m:error". Only "error" or a prefixed ":error" root is accepted.
                    val elementName: String = StringUtils.substringBefore(StringUtils.substring(nameStart, tagEnd, jsonText), " ")

                    // The top-level element name must be 'error' or '.*:error'.
                    isXML = (elementName.length == 5 && elementName.compareTo("error") == 0) || StringUtils.endsWith(elementName, ":error")
                } else {
                    isXML = false
                }
            }
        }

        if (isJSON) {
            try {
                var json: JsonObject3 =
                    JsonParser.parseObject(
                        JsonSource.of(jsonText)
                    )

                // If there is no "error" element, but a "Message" element, then wrap it in an error object.
                if (!json.has("error") && json.has("Message")) {
                    val messageContent: String =
                        json.getString("Message")
                    json.remove("Message")

                    val jsonError: JsonObject3 = JsonObject3()
                    jsonError.setString("message", messageContent)

                    val jsonErrorResponse: JsonObject3 = JsonObject3()
                    jsonErrorResponse.set("error", jsonError);

                    // The remaining elements are kept as the inner error.
                    jsonError.set("innererror", json);

                    json = jsonErrorResponse
                }

                var errorNode: JsonElement? = json.get("error")

                // If error is a simple string then convert the error and make it available.
                if (errorNode is JsonString) {
                    val newNode: JsonObject3 =
                        JsonObject3()
                    newNode.setString("code", "")
                    newNode.set("message", errorNode)

                    errorNode = newNode
                }

                // A missing error gives the message "null". Numbers, arrays and other values give
                // their JSON text.
                if (errorNode !is JsonObject3) {
                    // Use an empty error code and the text of the node as message.
                    val newNode: JsonObject3 =
                        JsonObject3()
                    newNode.setString("code", "")
                    newNode.setString("message", if (errorNode == null) "null" else StringUtils.stringify(errorNode))
                    errorNode = newNode
                }

                if (errorNode !is JsonObject3) {
                    throw StringUtils.castError(errorNode, "com.sap.cloud.mobile.kotlin.odata.json.JsonObject")
                }
                val castedErrorNode: JsonObject3 = errorNode
                val errorDetails: ErrorDetails =
                    parseErrorDetails(
                        castedErrorNode,
                        contentLanguage
                    )

                synchronized(this@OnlineODataProvider) {
                }
                exception.b = castedErrorNode.toString()
                exception.d = errorDetails
            } catch (e2: Exception) {
                logger().logWarning(
                    "Cannot parse JSON error response",
                    e2,
                    true
                )
            }
        } else if (isXML) {

            try {
                val source: StringCharSource = StringCharSource()
                source.text = jsonText
                source.start = 0
                source.end = jsonText.length
                val xmlErrorResponse: XmlElement =
                    XmlParser.parse(
                        source,
                        XmlOptions()
                    ).root()

                val rootName: String = xmlErrorResponse.name
                if (rootName.length == 5 && rootName.compareTo("error") == 0) {
                    // It is an error response - extract the error code and details.
                    val code1: String =
                        xmlErrorResponse.requiredChild("code")
                            .text()
                    val message1: String =
                        xmlErrorResponse.requiredChild("message")
                            .text()
                    val details: ErrorDetails =
                        ErrorDetails()
                    details.code = code1
                    details.language = contentLanguage
                    details.message = message1
                    val target: XmlElement? = xmlErrorResponse.child("target")
                    target?.let { t: XmlElement ->
                        details.target = t.text()
                    }

                    // Nodes may optionally include more detailed error messages.
                    val detailsNode: XmlElement? = xmlErrorResponse.child("details")
                    if (detailsNode != null) {
                        val detailNodes: XmlElementList =
                            detailsNode.children("detail")
                        val nodeCount: Int = detailNodes.size()

                        for (n in 0 until nodeCount) {
                            val detailNode: XmlElement = detailNodes.get(n);

                            val code: String =
                                detailNode.requiredChild("code")
                                    .text()
                            val message: String =
                                detailNode.requiredChild("message")
                                    .text()
                            val subDetails: ErrorDetails =
                                ErrorDetails()
                            subDetails.code = code
                            subDetails.language = contentLanguage
                            subDetails.message = message
                            val target1: XmlElement? = xmlErrorResponse.child("target")
                            target1?.let { t: XmlElement ->
                                subDetails.target = t.text()
                            }

                            details.details.items.add(subDetails)
                        }
                    }

                    val innerErrorNode: XmlElement? = xmlErrorResponse.child("innererror")
                    if (innerErrorNode != null) {
                        details.innerError = innerErrorNode.toString()
                    }

                    synchronized(this@OnlineODataProvider) {
                    }
                    exception.b = xmlErrorResponse.toString()
                    exception.d = details
                }
            } catch (e2: Exception) {
                logger().logWarning(
                    "Cannot parse XML error response",
                    e2,
                    true
                )
            }
        }

        // Log the error.
        var msg: String = "Error $code ($codeText); ${e.method} ${e.url}"
        val responseText: String? = exception.b
        if ((responseText ?: "").length != 0) {
            msg = "$msg\n${exception.b}"
        }

        (logger() as LibraryLogger)
            .logError(msg, null, false)
        val status: Int = exception.c
        val errorDetails: ErrorDetails? = exception.d
        // The returned exception carries the logged message, together with the status and details
        // taken from the parsed exception.
        val result: DataServiceException =
            ErrorFactory.withStatus(
                status,
                msg
            )
        result.d = errorDetails
        return result
    }
    /**
     * Logs the given message and creates a data service exception for it.
     * @param text The error message.
     * @return The exception.
     */
    fun errorWithMessage(text: String): DataServiceException {
        (logger() as LibraryLogger)
            .logError(text, null, false)

        // The exception is returned, not thrown, so the caller decides where to throw it.
        return ErrorFactory.withMessage(text)
    }
    /**
     * Logs and creates the exception for a login request that no handler has processed.
     * @return The exception with status 401.
     */
    fun loginRequestError(): DataServiceException {
        val statusCode = 401
        val name = "The server responded with an SAP Cloud Security Login Request (status 200 with a custom login page). No handler/interceptor has been registered with the DataService to handle this case, so the response status has been changed to 401."

        if (name.isEmpty()) {
            val log: StringUtils = logger()
            val prefix = "Error $statusCode (${HttpStatusText.reason(statusCode)})"
            (log as LibraryLogger)
                .logError(prefix, null, false)
        } else {
            val log: StringUtils = logger()
            val prefix = "Error $statusCode (${HttpStatusText.reason(statusCode)})"
            (log as LibraryLogger).logError(
                "$prefix\n$name",
                null, false
            )
        }

        // The original status 200 is reported as 401 so callers treat it as an authentication
        // failure.
        return ErrorFactory.withStatus(
            statusCode,
            name
        )
    }

    var closed: Boolean = false

    var metadata: ServiceModel? = null

    /**
     * When set, this takes precedence over serviceUrl in serviceUri.
     */
    var serviceRoot: String? = null

    var requestCount: Int = 0

    /**
     * closeRequest always resets this to null.
     */
    val currentRequest: SharedRef

    val failedRequests: SharedRef

    val defaultHeaders: SynchronizedHeaders

    var serviceName: String? = null

    /**
     * serviceUri reads this on every call, even when serviceRoot overrides it, so it must be set
     * before any URI is built.
     */
    lateinit var serviceUrl: String

    val batchHeaders: SharedRef

    val batchResponses: SharedRef

    val changeRequests: SharedRef

    val httpBridge: HttpBridge

    val serviceOptions: ServiceOptions

    val readTimer: Metric

    val writeTimer: Metric

    val batchTimer: Metric
}
