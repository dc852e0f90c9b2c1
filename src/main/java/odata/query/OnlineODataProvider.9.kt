package odata.query

import app.codec.TypedDelegate
import app.http.HttpHeaders
import app.http.HttpMessage
import app.http.HttpRequest
import app.http.MultipartSink
import app.http.SynchronizedHeaders
import com.google.android.gms.internal.mlkit_vision_common.D4_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.L_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.S
import com.google.android.gms.internal.mlkit_vision_document_scanner.k_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.w_2
import com.sap.cloud.mobile.foundation.common.n_2
import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException
import com.sap.cloud.mobile.kotlin.odata.core.UsageException
import odata.model.ServiceModel
import odata.support.LibraryLogger
import odata.support.PrefixedLogger
import odata.support.cannotCast
import odata.support.encodingError
import odata.support.escape
import odata.support.nowNanos
import odata.support.stringOf

class OnlineODataProvider : DataServiceProvider
{
	companion object
	{
		@JvmField
		val LOG_TAG = LibraryLogger("sap.xs.odata.online")
	}

	@JvmField var closed = false
	@JvmField var metadata: ServiceModel? = null
	@JvmField var serviceRoot: String? = null
	@JvmField var requestCount = 0
	@JvmField val currentRequest: TypedDelegate
	@JvmField val defaultHeaders: SynchronizedHeaders
	@JvmField val defaultHeaders2: HttpHeaders
	@JvmField var serviceName: String? = null
	@JvmField var serviceUrl: String? = null
	@JvmField val batchResponses: TypedDelegate
	@JvmField val changeRequests: TypedDelegate
	@JvmField val entitySets: TypedDelegate
	@JvmField val capabilities: ServiceCapabilities
	@JvmField val serviceOptions: ServiceOptions
	@JvmField val logger: PrefixedLogger
	@JvmField val timer: RequestTimer

	/**
	 * Writes every item of a change set as a part of the nested multipart stream of a batch request.
	 */
	fun processChangeSet(batch: ChangeRequestBatch, changedStream: MultipartSink, changeSet: ChangeSet,
	                     requestHeaders: HttpHeaders, requestOptions: RequestOptions,
	                     changeSetTraceID: String)
	{
		// The change set's own headers are written as one part before its items go into the nested
		// stream.
		val request0 = HttpMessage()
		request0.headers = requestHeaders
		request0.cacheable = true
		changedStream.writePart(request0)

		val innerStream = changedStream.innerStream_
		// queries, formats and requestOptions are indexed by the same change number, so the three
		// lists must stay the same length.
		for (changeNumber in 0 until changeSet.queries.size)
		{
			val changeHeader = changeSet.formats[changeNumber]
			// Every format entry must be an HttpHeaders, otherwise the whole change set fails
			// before anything else is written for that item.
			if (changeHeader !is HttpHeaders)
			{
				throw cannotCast(changeHeader, "com.sap.cloud.mobile.kotlin.odata.http.HttpHeaders")
			}
			val changeOptions = changeSet.getOptions(changeNumber)

			// Item numbers are 1-based, so change set trace "7" gives "7.1", "7.2" and so on.
			val traceID = "${changeSetTraceID}.${changeNumber+1}"	// 1-based counter

			val format = changeSet.isQuery(changeNumber)
			if (format)
			{
				val action = changeSet.getQuery(changeNumber)
				val call = action.methodCall ?: throw createError("Bad action call in batch (missing methodCall).")
				var entitySet = action.getEntitySet()
				// A missing entity set is replaced by EntitySet.EMPTY so a request context can
				// still be built.
				if (entitySet == null) entitySet = EntitySet.EMPTY
				val dataContext = newRequest(entitySet)
				dataContext.setCompleted()
				// A body is written only for a POST while resolveStatus() is 300 or more.
				val error = resolveStatus() >= 300
				val metadata = call.getMethod()
				var hasData = false
				// An action without a binding name is sent as POST.
				val method = metadata.bindingName ?: "POST"
				val path = S.a(action, dataContext) // could throw

				val headers = HttpHeaders()
				setVersionHeaders(headers)
				headers.a(changeHeader)

				val contentType = getContentType()
				ensureInitialized()

				var content = ""
				if (method == "POST" && error)
				{
					headers.i("Content-Type", contentType)
					ensureInitialized()
					content = stringOf(G4_2.f(call, dataContext))
					hasData = true
				}
				// Accept is set only when the action declares a known return type.
				val expectsResponse = metadata.getReturnType() != EdmTypeDescriptor.UNKNOWN
				if (expectsResponse)
				{
					headers.i("Accept", contentType)
				}
				val subRecord = n_2.a(headers, traceID, path, method) // could throw
				innerStream.writePart(subRecord)

				if (hasData)
				{
					var encodedContent : ByteArray
					try {
						encodedContent = content.toByteArray(Charsets.UTF_8)
					} catch (uoe: Exception) {
						throw encodingError("Cannot encode string to UTF-8 binary format. Some content must be invalid for UTF-8.")
					}
					innerStream.write(encodedContent)
				}
				synchronized(this) {}
			}
			else if (changeSet.isEntity(changeNumber))
			{
				val entity = changeSet.getEntity(changeNumber)
				processChangeSetMedia(batch, innerStream, entity, changeHeader, changeOptions, traceID, traceID)
			}
			else if (changeSet.isLink(changeNumber))
			{
				val changedLink = changeSet.getLink(changeNumber)
				val cargo = HttpRequest()
				// The options are copied so the change set's own options stay untouched. cargo
				// becomes the request target, and after the branches its headers, url, method and
				// body are read back to write this item's batch part.
				val actualOptions = changeOptions.copy()
				// Build-only mode makes the branches below only build the request into cargo. The
				// change headers are merged into it instead of the request being executed.
				actualOptions.buildOnly = true
				actualOptions.requestTarget = cargo
				actualOptions.relativePath = true
				val entity = changedLink.getSource()
				val property = changedLink.sourceProperty_
				val target = changedLink.target_
				if (property.isStreamProperty())
				{
					val streamLink = entity.getStreamLink(property)
					run finish@ {
						if (changedLink.deleted)
						{
							// Removing the stream that is the entity's own media is refused. The
							// whole entity has to be deleted instead.
							if (entity.entityType.isAbstractType && entity.getEntityInfo() === streamLink)
							{
								throw createError(buildString {
									append("Calling deleteStream is not allowed for mediaStream for entity type ")
									append(entity.entityType.typeName)
									append(". If you would like to delete the media entity, call the deleteEntity method.")
									})
							}
							// Collect the properties of the entity type that carry the name of the stream property
							val allProperties = entity.entityType.properties
							// Only the first property with the stream's name is checked. There
							// must be at least one, and it must be nullable for the stream to be
							// deleted.
							val streamProperties = PropertyList(4)
							for (index in 0 until allProperties.size())
							{
								val candidate = allProperties.get(index)
								if (candidate.getPropertyName() == streamLink.getStreamProperty().getPropertyName())
								{
									streamProperties.add(candidate)
								}
							}
							if (streamProperties.size() == 0)
							{
								throw createError(buildString {
									append("Entity type ")
									append(entity.entityType.typeName)
									append(" does not have a stream link ")
									append(streamLink.getStreamProperty().getPropertyName())
									append(".")
									})
							}
							if (!streamProperties.get(0).nullable)
							{
								throw createError(buildString {
									append("Calling deleteStream for the property ")
									append(streamLink.getStreamProperty().getPropertyName())
									append(" is not allowed as it is not nullable.")
									})
							}

							loadMetadata() // could throw
							if (!actualOptions.isReadOrWrite()) ensureCsrfToken()
							getEntitySet(entity) // could throw
							L_2.b(getState(), newRequestBuilder(), entity, null)

							// A method the service does not accept directly is sent as POST with an override header
							val removeAllowed = capabilities.parts.allowsMethod("DELETE")
							// Outside read/write mode, the delete goes through a one-item change
							// set and leaves the block early, skipping the direct request. This
							// happens when the options are batched, or when DELETE needs an
							// override and the service supports batches.
							if (!actualOptions.isReadOrWrite() && (actualOptions.batched || (removeAllowed && serviceOptions.batchSupported)))
							{
								val empty = ChangeSet()
								val empty2 = w_2.b(EntityType.UNDEFINED_TYPE)
								empty.deleteLink(entity, streamLink.getStreamProperty(), empty2, changeHeader, actualOptions)
								executeRequest(empty)
								return@finish
							}

							// Without an edit link the link's name is used, read while holding the
							// link's lock.
							val uri = streamLink.editLink ?: synchronized(streamLink) { streamLink.name }
							if (uri == null)
							{
								throw createError("deleteStream: no edit link!")
							}
							val servicePath = if (actualOptions.isReadOrWrite())
							{
								if (actualOptions.relativePath) "" else getServicePath() // could throw
							}
							else
							{
								this.getServiceUrl()
							}
							val path = servicePath + uri
							val request = if (removeAllowed) createRequest("POST", path, actualOptions).apply { setHeader(capabilities.methodHeader, "DELETE") } else createRequest("DELETE", path, actualOptions)
							val duration1 = k_2.b("online:${this.serviceName}/${streamLink.getPath()}", "deleteStreamTime")
							val start1 = nowNanos()

							try
							{
								if (!actualOptions.noHeaders)
								{
									val entityTag = streamLink.entityTag
									if (entityTag != null)
									{
										request.setHeader("If-Match", entityTag)
									}
									setVersionHeaders(request.requestHeaders) // could throw
								}

								if (!actualOptions.buildOnly)
								{
									if (!actualOptions.noHeaders)
									{
										executeRequest(request, changeHeader, actualOptions) // could throw
									}

									val actualCode = request.statusCode
									if (actualCode < 200 || actualCode > 299)
									{
										throw buildResponseException(request)
									}

									// After a successful delete the stored ETag no longer matches
									// anything, so it is cleared.
									streamLink.entityTag = null
								}
								else
								{
									request.requestHeaders.a(changeHeader)
								}
							}
							finally
							{
								// The request is closed on every path, including failures. Timing
								// is recorded only outside read/write mode.
								closeRequest(request)
								if (!actualOptions.isReadOrWrite())
								{
									duration1.record(nowNanos() - start1)
								}
							}
						}
						else
						{
							val streamLinkContent = streamLink.content
							if (streamLinkContent == null)
							{
								throw createError(buildString {
									append("Stream link for ")
									append(if (streamLink === entity.getEntityInfo()) "uploadMedia" else "uploadStream")
									append(" call in change set is ")
									append("missing inline data for entity type: ")
									append(entity.entityType.typeLabel)
									})
							}

							val cargoForContent = D4_2.a(streamLinkContent)
							cargoForContent.contentType = streamLink.mediaType
							loadMetadata()
							if (!actualOptions.isReadOrWrite())
							{
								ensureCsrfToken()
							}
							val currentEntitySet = getEntitySet(entity) // could throw
							L_2.b(getState(), newRequestBuilder(), entity, null)
							val streamEntityType = entity.entityType

							// A method the service does not accept directly is sent as POST with an override header
							val removeAllowed = capabilities.parts.allowsMethod("PUT")

							// Same routing as for stream deletes. The bytes are read into the link
							// first so the change set carries them inline.
							if (!actualOptions.isReadOrWrite() && (actualOptions.batched || (removeAllowed && serviceOptions.batchSupported)))
							{
								val empty = ChangeSet()
								val empty2 = w_2.b(EntityType.UNDEFINED_TYPE)
								streamLink.mediaType = cargoForContent.contentType
								streamLink.content = cargoForContent.readAllBytes()

								empty.updateLink(entity, streamLink.getStreamProperty(), empty2, changeHeader, actualOptions)
								executeRequest(empty)
								return@finish
							}

							val dataContext = newRequest(currentEntitySet) // could throw
							dataContext.setCompleted()
							val servicePath = if (actualOptions.isReadOrWrite())
							{
								if (actualOptions.relativePath) "" else getServicePath() // could throw
							}
							else
							{
								this.getServiceUrl()
							}

							val mediaLink = streamLink.editLink ?: synchronized(streamLink) { streamLink.name }

							val path: String
							if (mediaLink == null)
							{
								// Without an edit link the address is built from the entity and the stream property
								val theLink = if (streamEntityType.isAbstractType && (streamLink === entity.getEntityInfo())) "\$value"
										else escape(streamLink.getStreamProperty().name, false, false)
								val url = buildRequestUrl(dataContext, entity, servicePath) // could throw
								path = url + "/" + theLink
							}
							else
							{
								path = servicePath + mediaLink
							}

							val request = if (removeAllowed) createRequest("POST", path, actualOptions).apply { setHeader(capabilities.methodHeader, "PUT") } else createRequest("PUT", path, actualOptions)

							val duration1 = if (streamEntityType.isAbstractType && streamLink.getStreamProperty() === streamEntityType.getMediaProperty()) k_2.b("online:${this.serviceName}/${streamLink.getPath()}", "uploadMediaTime")
									else k_2.b("online:${this.serviceName}/${streamLink.getPath()}", "uploadStreamTime")

							val start1 = nowNanos()

							try
							{
								var contentMediaType = ""

								if (!actualOptions.noHeaders)
								{
									// An ETag on the content takes precedence over the one stored
									// on the link.
									val entityTag = cargoForContent.etag ?: streamLink.entityTag
									if (entityTag != null)
									{
										request.setHeader("If-Match", entityTag)
									}
									var contentType = cargoForContent.contentType ?: streamLink.mediaType
									if (contentType == null)
									{
										// Without any known media type the content is sent as
										// application/binary.
										contentType = "application/binary"
									}
									if (actualOptions.buildOnly)
									{
										// In build-only mode the bytes must be in memory so they
										// can be written into the batch body. Otherwise the
										// content is streamed from its source.
										request.requestBytes = cargoForContent.readAllBytes()
									}
									else
									{
										request.requestSource = cargoForContent
									}

									request.setHeader("Content-Type", contentType)
									setVersionHeaders(request.requestHeaders) // could throw
									contentMediaType = contentType
								}

								if (!actualOptions.buildOnly)
								{
									if (!actualOptions.noHeaders)
									{
										executeRequest(request, changeHeader, actualOptions) // could throw
									}
									cargoForContent.pending = null

									val actualCode = request.statusCode
									if (actualCode < 200 || actualCode > 299)
									{
										throw buildResponseException(request)
									}
									// The new ETag from the response goes to both the link and the
									// content, so the next If-Match uses the current version.
									val newEtag = request.responseHeaders.e("ETag")
									streamLink.entityTag = newEtag
									streamLink.mediaType = contentMediaType
									cargoForContent.etag = newEtag
									cargoForContent.contentType = contentMediaType
								}
								else
								{
									request.requestHeaders.a(changeHeader)
								}
							}
							finally
							{
								closeRequest(request)
								if (!actualOptions.isReadOrWrite())
								{
									duration1.record(nowNanos() - start1)
								}
							}
						}
					}
				}
				else
				{
					run finish@{
					if (changedLink.created)
					{
						if (!actualOptions.isReadOrWrite())
						{
							if (actualOptions.batched)
							{
								val empty = ChangeSet()
								// A single-valued navigation property is set through updateLink. A
								// collection gets a new created link added to the set.
								if (!property.type.isCollection())
								{
									empty.updateLink(entity, property, target, changeHeader, actualOptions)
								}
								else
								{
									val newLink = ChangedLink()
									newLink.created = true
									newLink.sourceProperty_ = property
									newLink.source_ = entity
									newLink.target_ = target
									// All three lists are appended together to keep them aligned
									// by index.
									empty.queries.add(newLink)
									empty.formats.add(changeHeader)
									empty.requestOptions.add(actualOptions)
								}

								executeRequest(empty)
								return@finish
							}
						}

						loadMetadata()

						if (!property.type.isCollection())
						{
							updateLink(entity, property, target, changeHeader, actualOptions)
						}
						else
						{
							ensureCsrfToken()
							val currentEntitySet = getEntitySet(entity) // could throw
							val dataContext = EntitySetBinding(this@OnlineODataProvider)
							dataContext.pushEntry(currentEntitySet, null)
							val timers = currentEntitySet.timers
							dataContext.setCompleted()

							val linkName = property.linkName
							val path = buildRequestUrl(dataContext, entity, if (actualOptions.isReadOrWrite()) (if (actualOptions.relativePath) "" else getServicePath()) else this.getServiceUrl()) // could throw
							val version = dataContext.documentSize
							// documentSize is used as the protocol version. Below 400 the link
							// goes through $links, from 400 up through $ref. For example, path
							// "Orders(1)" and linkName "Items" give "Orders(1)/$links/Items" at
							// 300 and "Orders(1)/Items/$ref" at 400.
							val currentUrl = path + (if (version < 400) "/\$links" else "") + "/" + linkName + (if (version >= 400) "/\$ref" else "")
							val request = createRequest("POST", currentUrl, actualOptions)
							val start = nowNanos()
							try
							{
								if (!actualOptions.noHeaders)
								{
									ensureInitialized()
									// resolveStatus() equal to 300 selects verbose JSON for the
									// link body.
									request.setHeader("Content-Type", if (resolveStatus() == 300) "application/json;odata=verbose" else "application/json")
									setVersionHeaders(request.requestHeaders) // could throw
									ensureInitialized()
									request.requestText = G4_2.g(target, dataContext).toString()
								}

								if (!actualOptions.buildOnly)
								{
									if (!actualOptions.noHeaders)
									{
										executeRequest(request, changeHeader, actualOptions) // could throw
									}
									checkResponse(request) // could throw
								}
								else
								{
									request.requestHeaders.a(changeHeader)
								}
							}
							finally
							{
								// The elapsed time goes both to the entity set's timers and to the
								// named per-property timer.
								if (!actualOptions.isReadOrWrite())
								{
									val serviceTimeInNanos = nowNanos() - start
									timers.onlineCreateLinkTime_.record(serviceTimeInNanos)
									k_2.b("online:${this.serviceName}.${currentEntitySet.name}/${property.name}", "createLinkTime").record(serviceTimeInNanos)
								}
							}
						}
					}
					else if (changedLink.updated)
					{
						updateLink(entity, property, target, changeHeader, actualOptions)
					}
					else
					{
						if (!changedLink.deleted)
						{
							// A link in a change set must be created, updated or deleted,
							// otherwise the batch is rejected.
							throw createError("Bad ChangedLink in batch (not created, updated or deleted).")
						}
						if (!actualOptions.isReadOrWrite() && actualOptions.batched)
						{
							val empty = ChangeSet()
							empty.deleteLink(entity, property, target, changeHeader, actualOptions)
							executeRequest(empty)
							return@finish
						}

						loadMetadata()
						ensureCsrfToken()
						val currentEntitySet = getEntitySet(entity) // could throw

						// A method the service does not accept directly is sent as POST with an override header
						val removeAllowed = capabilities.parts.allowsMethod("DELETE")
						if (!actualOptions.isReadOrWrite() && removeAllowed && serviceOptions.batchSupported)
						{
							val empty = ChangeSet()
							empty.deleteLink(entity, property, target, changeHeader, actualOptions)
							executeRequest(empty)
							return@finish
						}

						val dataContext = EntitySetBinding(this@OnlineODataProvider)
						dataContext.pushEntry(currentEntitySet, null)
						dataContext.setCompleted()

						val linkName = property.linkName
						val servicePath = buildRequestUrl(dataContext, entity, if (actualOptions.isReadOrWrite()) (if (actualOptions.relativePath) "" else getServicePath()) else this.getServiceUrl())
						val isCollection = property.type.isCollection()
						// For a one-to-many link the target identifies which link to remove, so an
						// undefined target cannot be deleted.
						if (isCollection && (target.entityType === EntityType.UNDEFINED_TYPE))
						{
							val exception: ExceptionBase = UsageException()
							exception.b = "The deleteLink function cannot be used with one-to-many relationship '${property.name}' in entity type '${entity.entityType.typeName}' when the target entity is undefined."
							throw exception
						}
						val currentUrl: String
						if (dataContext.documentSize >= 400)
						{
							// From version 400 a collection link names the target with a $id
							// query. A single-valued link needs no target in the URL.
							val id = if (isCollection) "?\$id=" + S.b(target, dataContext) else "" // could throw
							currentUrl = servicePath + "/" + linkName + "/\$ref" + id
						}
						else
						{
							val theseArgs = if (isCollection) S.g(target.getEntityKey(), target.entityType, dataContext) else ""
							currentUrl = servicePath + "/\$links/" + linkName + theseArgs
						}

						val request = if (removeAllowed) createRequest("POST", currentUrl, actualOptions).apply { setHeader(capabilities.methodHeader, "DELETE")} else createRequest("DELETE", currentUrl, actualOptions)

						val start = nowNanos()

						try
						{
							if (!actualOptions.noHeaders)
							{
								setVersionHeaders(request.requestHeaders) // could throw
							}

							if (!actualOptions.buildOnly)
							{
								if (!actualOptions.noHeaders)
								{
									executeRequest(request, changeHeader, actualOptions) // could throw
								}
								checkResponse(request) // could throw
							}
							else
							{
								request.requestHeaders.a(changeHeader)
							}
						}
						finally
						{
							if (!actualOptions.isReadOrWrite())
							{
								val serviceTimeInNanos = nowNanos() - start
								currentEntitySet.timers.onlineDeleteLinkTime_.record(serviceTimeInNanos)
								k_2.b("online:${this.serviceName}.${currentEntitySet.name}/${property.name}", "deleteLinkTime").record(serviceTimeInNanos)
							}
						}
					}
					}
				}
				val subRecord = n_2.a(cargo.requestHeaders, traceID, cargo.url, cargo.method) // could throw
				innerStream.writePart(subRecord)

				// Deleted links carry no body, so only the part header is written for them.
				if (!changedLink.deleted)
				{
					if (property.isStreamProperty())
					{
						// Only deleted links go without a body. A stream property's body was
						// stored as bytes in build-only mode, and any other link's body is its
						// request text, which must be set by now.
						val uploadRequestBytes = cargo.requestBytes!!
						innerStream.write(uploadRequestBytes)
					}
					else
					{
						val uploadRequestText = cargo.requestText!!
						var encodedContent : ByteArray
						try {
							encodedContent = uploadRequestText.toByteArray(Charsets.UTF_8)
						} catch (uoe: Exception) {
							throw encodingError("Cannot encode string to UTF-8 binary format. Some content must be invalid for UTF-8.")
						}
						innerStream.write(encodedContent)
					}
				}
				synchronized(this) {}
			}
			else
			{
				// An item that is not a query, entity or link cannot be written.
				throw UndefinedException()
			}
		}
		// Called only after every item has been written to the nested stream.
		innerStream.prepare()
	}
}
