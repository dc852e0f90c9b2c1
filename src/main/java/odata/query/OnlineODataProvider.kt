/*
 * Runs OData reads, method calls, creates, updates, deletes, link changes and multipart batches
 * over HTTP, and maps each response back onto entities and results. Requests come from
 * createRequest and are sent by executeWithRetry, which layers default, per-thread and caller
 * headers, refetches a CSRF token after a 403 and follows metadata redirects; closeRequest
 * releases them. Most operations call loadMetadata first, which fetches the model once and
 * registers it through setMetadata, which sets the closed field. Reads reset per-thread byte and
 * time counters, finally blocks add to them, and the totals go into metrics. Batch changes are
 * built unsent, written as MIME parts, and response parts are replayed onto the same objects.
 */
package odata.query

import app.codec.TypedDelegate
import app.http.CaseInsensitiveHeaders
import app.http.OkHttpBridge
import app.http.SynchronizedHeaders
import app.xml.XmlElementList
import com.google.android.gms.internal.mlkit_vision_document_scanner.S
import com.google.android.gms.internal.mlkit_vision_document_scanner.S3
import com.google.android.gms.internal.mlkit_vision_document_scanner.MetricStatistics
import com.google.android.gms.internal.mlkit_vision_document_scanner.EntityFactory
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import com.sap.cloud.mobile.kotlin.odata.DataServiceException
import odata.model.ServiceModel
import odata.support.ByteCharBuffer
import odata.support.LibraryLogger
import odata.support.LockWrapper
import odata.support.PrefixedLogger
import odata.support.StringUtils
import app.concurrent.ThreadLocalValue
import app.http.HttpRequest
import app.json.JsonObject3
import com.google.android.gms.internal.mlkit_vision_document_scanner.CheckedConversions
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.Int64Values
import com.google.android.gms.internal.mlkit_vision_document_scanner.k4
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonTexts
import com.sap.cloud.mobile.foundation.authentication.TaggedHolder
import odata.model.ServiceModelBuilder
import odata.support.LogTag
import odata.query.CanonicalUrl as AppServices
import odata.ODataProvider
import errors.ErrorInfo
import errors.ErrorInfoList
import com.google.android.gms.internal.mlkit_vision_document_scanner.o4
import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException
import com.sap.cloud.mobile.kotlin.odata.core.UsageException
import app.http.HttpMessage
import app.http.MultipartSink
import app.http.MultipartSource
import crypto.FailureCounter
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.UsageErrors
import com.google.android.gms.internal.mlkit_vision_document_scanner.CollectionTypes
import crypto.Latch
import java.util.Locale
import com.google.android.gms.internal.mlkit_vision_document_scanner.DeepUpdateWalk
import com.sap.cloud.mobile.kotlin.odata.UpdateMode
import crypto.ExpandState
import odata.model.CsdlOwner
import com.google.android.gms.internal.mlkit_vision_document_scanner.j
import com.google.android.gms.internal.mlkit_vision_document_scanner.QueryErrors
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Messages
import http.HttpResponse
import app.http.HttpHeaders
import com.google.android.gms.internal.mlkit_vision_document_scanner.EntityWrites
import odata.support.cannotCast
import odata.support.encodingError
import odata.support.escape
import odata.support.nowNanos
import odata.support.stringOf
import app.common.ByteStreamFactory
import app.common.ChangeTracker
import app.common.ErrorFactory
import app.common.MetricRegistry
import app.http.HttpStatusText
import app.http.MimePart
import app.http.ResponseInterceptor
import app.json.JsonElement
import app.json.JsonParser
import app.json.JsonSource
import app.json.JsonString
import app.xml.XmlElement
import app.xml.XmlOptions
import app.xml.XmlParser
import odata.concurrent.SharedRef
import errors.ErrorDetails
import odata.load.EntityLoader

/**
 * Online provider that loads service metadata and fetches data over HTTP, keeping per-thread byte
 * and time counters for each fetch.
 */
// OData provider that talks to the service over HTTP.

@Suppress("TooManyFunctions", "LargeClass", "ComplexClass")
class OnlineODataProvider(serviceId: String, serviceRoot: String, client: okhttp3.OkHttpClient) : ExpressionVisitor, DataOperations, ODataProvider, DataServiceProvider {
    /**
     * Helpers here work only on their arguments and read no provider fields; the create, update,
     * batch and expand paths of the provider call them.
     */
    companion object {
        /**
         * The tag that the constructor passes, together with the service name, to the provider's
         * own PrefixedLogger.
         */
        @JvmField
        val LOG_TAG: LogTag = LogTag("sap.xs.odata.online")

        /**
         * Merge properties of an entity to a target entity.
         * Entities of navigation collections are merged by position or by key; the collection
         * of the changes is applied when not every target entity has been merged.
         * Single valued properties are updated with the value of the changes.
         *
         * @param target  the target entity
         * @param changes the entity with changes
         * @param keyAdding whether collections of equal size are merged by position
         */
        fun mergeEntity(target: Entity, changes: Entity, keyAdding: Boolean) {
            // The walk is driven by the target's entity type, and each property is looked up on
            // changes by the same property object, so both entities are expected to share that
            // type.
            val entityType = target.entityType
            val propIter = entityType.properties
            val propCount = propIter.size()

            // Only properties set on changes are copied, so a property that changes leaves unset
            // keeps the target's current value.
            for (i in 0 until propCount) {
                val prop = propIter[i]
                if (changes.isPropertySet(prop)) {
                    target.setPropertyValue(prop, changes.getValue(prop))
                }
            }

            val navIter = entityType.navigationProperties
            val navCount = navIter.size()

            // Navigation properties set on changes are merged recursively rather than copied over,
            // so nested entities the target already holds are kept where a pairing is found.
            for (i in 0 until navCount) {
                val navProp = navIter[i]
                if (changes.isPropertySet(navProp)) {
                    if (navProp.type.isCollection) {
                        val targetColl = navProp.getCollectionValue(target)
                        val changeColl = navProp.getCollectionValue(changes)
                        var mergeCount = 0
                        // Under keyAdding, equal-size collections are paired by position: target
                        // item 0 with change item 0, and so on. mergeCount is set to the full
                        // size, so the replacement check below never fires for them, even if their
                        // keys differ.
                        if (keyAdding && targetColl.size() == changeColl.size()) {
                            val size = targetColl.size()
                            mergeCount = size
                            var i = 0
                            var first = true
                            // Walks i from 0 to size - 1; the first flag skips the increment on
                            // the first pass. This i shadows the index of the navigation-property
                            // loop.
                            while (true) {
                                if (first) {
                                    first = false
                                } else {
                                    i++
                                }
                                if (i >= size) {
                                    break
                                }
                                val current = targetColl.getEntity(i)
                                val change = changeColl.getEntity(i)
                                mergeEntity(current, change, keyAdding)
                            }
                        } else {
                            // Otherwise each change item with a complete key is matched against
                            // target items with complete keys. The first target item whose key
                            // properties all deep-match is merged and counted; change items
                            // without a complete key are never counted.
                            val count = changeColl.size()
                            for (i in 0 until count) {
                                val entity = changeColl.getEntity(i)
                                if (entity.hasCompleteKey()) {
                                    val sizeB = targetColl.size()
                                    outer@ for (j in 0 until sizeB) {
                                        val item = targetColl.getEntity(j)
                                        if (item.hasCompleteKey()) {
                                            val type = item.entityType
                                            val keyProps = type.keyProperties
                                            val keyCount = keyProps.size()
                                            for (k in 0 until keyCount) {
                                                val keyProp = keyProps[k]
                                                val firstValue = item.getValue(keyProp)
                                                val secondValue = entity.getValue(keyProp)
                                                // On the first key property that differs, the scan
                                                // moves on to the next target item.
                                                if (!DataEquality.deep.matches(firstValue, secondValue)) {
                                                    continue@outer
                                                }
                                            }

                                            mergeEntity(item, entity, keyAdding)
                                            mergeCount++
                                            break@outer
                                        }
                                    }
                                }
                            }
                        }

                        // The change collection is applied whole when some target item was not
                        // matched, or when the target is empty and changes is not. Example: a
                        // target of 3 items with 2 matched by key gives mergeCount 2 and
                        // mergeCollection runs; two empty collections give 0 == 0 and leave the
                        // target alone.
                        if (mergeCount != targetColl.size() || targetColl.isEmpty() && changeColl.isNotEmpty()) {
                            navProp.mergeCollection(target, changeColl)
                        }
                    } else {
                        // For a single-valued navigation property, a non-null target entity is
                        // merged in place only if changes also holds one; a null in changes leaves
                        // the target's entity untouched. An unset or null target takes the
                        // change's value directly.
                        if (target.isPropertySet(navProp) && navProp.getEntityValue(target) != null) {
                            if (navProp.getEntityValue(changes) != null) {
                                val value = target.getRequiredValue(navProp)
                                // A stored value that is not an entity fails with the cast error
                                // naming the expected entity class.
                                if (value !is Entity) {
                                    throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.EntityValue")
                                }

                                val targetEntity = value as Entity
                                val v2 = changes.getRequiredValue(navProp)
                                if (v2 !is Entity) {
                                    throw StringUtils.castError(v2, "com.sap.cloud.mobile.kotlin.odata.EntityValue")
                                }

                                mergeEntity(targetEntity, v2 as Entity, keyAdding)
                            }
                        } else {
                            target.setPropertyValue(navProp, changes.getValue(navProp))
                        }
                    }
                }
            }

            // The three links are copied from changes as they stand, while the ETag below is only
            // replaced when changes carries one.
            target.readLink = changes.readLink
            target.editLink = changes.editLink
            target.mediaLink = changes.mediaLink
            val eTag = changes.eTag
            if (eTag != null) {
                target.setETag(eTag)
            }

            // The entity info fields are copied only for entity types that report isAbstractType.
            if (entityType.isAbstractType) {
                target.getEntityInfo().lastUpdated = changes.getEntityInfo().lastUpdated
                target.getEntityInfo().version = changes.getEntityInfo().version
                target.getEntityInfo().sizeHint = changes.getEntityInfo().sizeHint
                target.getEntityInfo().flags = changes.getEntityInfo().flags
            }
        }

        /**
         * Composes the request url of an entity.
         * @param context the data context.
         * @param entity the entity
         * @param serviceRoot the root the entity path is appended to
         * @return the composed request url
         */
        fun buildRequestUrl(context: DataContext, entity: Entity, serviceRoot: String): String {
            // A media link takes precedence over the key-based path: one containing "://" is
            // returned unchanged, any other is combined with serviceRoot. resolveCreatedLocation
            // stores the Location path here when keys cannot be parsed, which sends later requests
            // for that entity through this branch.
            val mediaLink = entity.mediaLink
            if (mediaLink != null) {
                if (mediaLink.indexOf("://") != -1) {
                    // Contains a scheme, so it is already an absolute URI.
                    return mediaLink
                }
                return MetadataUtils.formatTwo(mediaLink.length + serviceRoot.length, serviceRoot, mediaLink)
            }
            var uri: String
            // currentType and flags are saved and overridden for the path formatting, with flag
            // 0x100 added. currentType starts out null, so anything found in it afterwards came
            // from formatting this entity.
            val oldType = context.currentType
            val oldFlags = context.flags
            context.currentType = null
            context.flags = oldFlags or 0x100

            uri = S.b(entity, context)
            uri = MetadataUtils.formatTwo(uri.length + serviceRoot.length, serviceRoot, uri)

            // Options collected while formatting the path are appended as query parameters.
            val options = context.currentType
            // The saved values are put back before the options become query text, so the caller's
            // context is unchanged on return.
            context.currentType = oldType
            context.flags = oldFlags

            // Each option becomes "@name=value". The first gets "?" because the buffer is still
            // empty, and later ones get "&". Example: options a and b give "?@a=...&@b=..."
            // appended to the path.
            if (options != null) {
                val buf = ByteCharBuffer(1, 0.toByte())

                val list = options.toEntryList()
                var i = 0
                val count = list.size()
                while (i < count) {
                    val entry = list.getEntry(i)
                    val name = entry.key
                    val value = entry.value
                    buf.appendChar(if (buf.size == 0) '?' else '&')
                    buf.appendChar('@')
                    buf.appendString(name)
                    buf.appendChar('=')
                    buf.appendString(S.f(value, context, Int.MAX_VALUE))
                    i++
                }

                val query = buf.toString()
                return MetadataUtils.formatTwo(query.length + uri.length, uri, query)
            }
            return uri
        }

        /**
         * The paging link of a collection lives in whichever text field its class has: name for
         * DataValueCollection and ComplexValueList, title for EntityCollection. Any other
         * collection class is ignored.
         */
        fun setEntityUri(target: ValueCollection, value: String?) {
            if (target is DataValueCollection) {
                (target as DataValueCollection).name = value
            } else if (target is ComplexValueList) {
                (target as ComplexValueList).name = value
            } else if (target is EntityCollection) {
                (target as EntityCollection).title = value
            }
        }

        /**
         * Returns null for collection classes other than these three, so expandEntities treats
         * them as having no further pages.
         */
        fun getEntityUri(target: ValueCollection): String? {
            return if (target is DataValueCollection) {
                (target as DataValueCollection).name
            } else if (target is ComplexValueList) {
                (target as ComplexValueList).name
            } else {
                if (target is EntityCollection) (target as EntityCollection).title else null
            }
        }

        /**
         * Flushes modifications on the entity, then depth-first on every entity reachable through
         * navigation properties that are set; unset navigation properties are not followed.
         */
        fun resetEntityTree(entity: Entity) {
            entity.flushModification()
            val navIter = entity.entityType.navigationProperties
            val count = navIter.size()
            for (i in 0 until count) {
                val navProp = navIter[i]
                if (entity.isPropertySet(navProp)) {
                    if (navProp.type.isCollection) {
                        val coll = navProp.getCollectionValue(entity)
                        val size = coll.size()
                        for (j in 0 until size) {
                            resetEntityTree(coll.getEntity(j))
                        }
                    } else {
                        val nested = navProp.getEntityValue(entity)
                        if (nested != null) {
                            resetEntityTree(nested)
                        }
                    }
                }
            }
        }

        /**
         * Marks the whole batch as failed. The exception becomes lastError, every change set takes
         * it as its error, and every query gets a QueryResult carrying it, attached with index
         * Int.MIN_VALUE. The exception is then thrown, so no caller continues past this call.
         */
        fun failPendingRequests(batch: ChangeRequestBatch, ex: DataServiceException): Nothing {
            batch.lastError = ex
            val size = batch.requests.size()
            for (i in 0 until size) {
                if (batch.isChangeSetAt(i)) {
                    val change = batch.getChangeSet(i)
                    change.error = ex
                } else if (batch.isQueryAt(i)) {
                    val query = batch.getQuery(i)
                    batch.attachResponse(query, QueryResult(query, null, ex), Int.MIN_VALUE)
                }
            }

            throw ex
        }

        /**
         * Add a non-existing preference in the request header.
         * @param headers the Headers to be updated
         * @param preference the preference string
         */
        fun addPreference(headers: CaseInsensitiveHeaders, preference: String) {
            // An absent Prefer header is passed on as an empty string. The preference is appended
            // only when no existing item equals it, and the header is rewritten by joining the
            // items with commas. The match is exact, so "odata.maxpagesize=50" is still added when
            // "odata.maxpagesize=100" is present.
            var header = StringList.EMPTY
            val primaryHeader = headers.getOriginalName("Prefer")
            header = S3.b(if (primaryHeader == null) "" else primaryHeader, ",")

            if (!header.contains(preference)) {
                val newValue = StringList(header.size() + 1)
                newValue.items.addAll(header.items)

                newValue.add(preference)
                headers["Prefer"] = newValue.join(",", null)
            }
        }

        /**
         * Extracts the properties of the value that differ from those of a newly created
         * entity of the same type. Computed and stream properties are skipped.
         *
         * @param value the value with modified properties
         * @return a new entity holding only the differing properties
         */
        fun extractChanges(value: Entity): Entity {
            // The baseline is a freshly created entity of the same type after updateNested(false).
            // A set property of value is kept only when it does not deep-match the baseline's
            // value. Unset properties are never copied, and computed and stream properties are
            // skipped.
            val type = value.entityType
            val changed = EntityFactory.create(type)
            val from = EntityFactory.create(type)
            from.updateNested(false)

            val props = type.properties
            val count = props.size()
            for (i in 0 until count) {
                val prop = props[i]
                if (!prop.computed && !prop.isStreamProperty()) {
                    if (value.isPropertySet(prop)) {
                        val v1 = value.getValue(prop)
                        val v2 = from.getValue(prop)
                        if (!DataEquality.deep.matches(v1, v2)) {
                            changed.setPropertyValue(prop, v1)
                        }
                    }
                }
            }

            return changed
        }

        /**
         * Merge changed properties with the specified changes into a draft.
         *
         * @param value the value to be updated with change set applied
         * @param changes the set (entity) of changed properties
         * @return true if any property has been changed, false otherwise
         */
        fun mergeChanges(value: Entity, changes: Entity): Boolean {
            // Clears state flag 1 and makes sure the entity has a draft copy, creating and linking
            // an empty entity of the same type when there is none.
            var changed = false
            value.setStateFlag(1, false)
            value.ensureInitialized()

            var draft: Entity? = value.draftCopy
            val type = value.entityType

            if (draft == null) {
                value.linkDraft(EntityFactory.create(type))
            }

            // draftCopy is read again after linkDraft; the non-null assertion depends on linkDraft
            // having stored the new draft.
            value.ensureInitialized()
            draft = value.draftCopy!!
            val props = type.properties
            val count = props.size()
            for (i in 0 until count) {
                val prop = props[i]
                if (!prop.computed && !prop.isStreamProperty()) {
                    // Each non-computed, non-stream property set on changes is written to value
                    // and unset on the draft; every other set property of value is copied into the
                    // draft. The result turns true as soon as changes sets one property, even to
                    // the value it already had.
                    if (changes.isPropertySet(prop)) {
                        val v1 = changes.getValue(prop)
                        draft.unsetProperty(prop)
                        value.setPropertyValue(prop, v1)
                        changed = true
                    } else {
                        if (value.isPropertySet(prop)) {
                            draft.setPropertyValue(prop, value.getValue(prop))
                        }
                    }
                }
            }
            return changed
        }

        /**
         * Hands headers back to the caller. They are added to the options payload when it is a
         * CaseInsensitiveHeaders; a null payload does nothing, and any other payload type fails
         * with a cast error.
         */
        fun addHeaders(headers: CaseInsensitiveHeaders, options: RequestOptions) {
            val payload = options.getPayload()
            val target = if (payload == null) null else if (payload is CaseInsensitiveHeaders) payload else throw StringUtils.castError(payload, "com.sap.cloud.mobile.kotlin.odata.http.HttpHeaders")
            target?.addAll(headers)
        }

        /**
         * Removes entities carrying state flag 4096 from navigation collections, builds a new
         * EntityCollection of the rest only when at least one is marked, and recurses into the
         * remaining items. Example: [A, B(4096), C] is replaced by [A, C], typed with the
         * navigation property's type.
         */
        fun pruneMarkedEntries(target: Entity) {
            var container: EntityCollection
            var collection: EntityCollection
            val navIter = target.entityType.navigationProperties
            val count = navIter.size()
            for (i in 0 until count) {
                val navProp = navIter[i]
                if (target.isPropertySet(navProp)) {
                    if (navProp.type.isCollection) {
                        container = navProp.getCollectionValue(target)
                        val size = container.size()
                        var marked = 0
                        for (j in 0 until size) {
                            if (container.getEntity(j).hasStateFlag(4096)) {
                                marked++
                            }
                        }

                        if (marked != 0) {
                            collection = EntityCollection(4)
                            val entityCount = container.size()
                            for (j in 0 until entityCount) {
                                val item = container.getEntity(j)
                                if (!item.hasStateFlag(4096)) {
                                    collection.add(item)
                                }
                            }

                            collection.setElementType(navProp.type)
                            target.setPropertyValue(navProp, collection)
                            container = collection
                        }

                        val updatedSize = container.size()
                        for (j in 0 until updatedSize) {
                            pruneMarkedEntries(container.getEntity(j))
                        }
                    } else {
                        // A single-valued navigation entity with flag 4096 is unset; single-valued
                        // entities are not recursed into.
                        val nested = navProp.getEntityValue(target)
                        if (nested != null) {
                            if (nested.hasStateFlag(4096)) {
                                target.unsetProperty(navProp)
                            }
                        }
                    }
                }
            }

            // Flag 2048 is cleared on every entity this walk reaches, whether or not anything was
            // pruned.
            target.setStateFlag(2048, false)
        }

        /**
         * The dirty field is used here as a visit marker. An entity already marked is skipped,
         * which stops cycles, and the finally block clears the marker even when the walk throws.
         * Only the sign bit of modifiedFlags survives, so 0x80000005 becomes 0x80000000.
         */
        fun clearFlagsRecursive(entity: Entity?) {
            if (entity != null && !entity.dirty) {
                entity.dirty = true
                try {
                    entity.modifiedFlags = entity.modifiedFlags and Int.MIN_VALUE
                    val navIter = entity.entityType.navigationProperties
                    val count = navIter.size()
                    for (i in 0 until count) {
                        val navProp = navIter[i]
                        if (entity.isPropertySet(navProp)) {
                            if (navProp.type.isCollection) {
                                val coll = navProp.getCollectionValue(entity)
                                val size = coll.size()
                                for (j in 0 until size) {
                                    clearFlagsRecursive(coll.getEntity(j))
                                }
                            } else {
                                clearFlagsRecursive(navProp.getEntityValue(entity))
                            }
                        }
                    }
                } finally {
                    entity.dirty = false
                }
            }
        }

        /**
         * Same visit-marker walk as clearFlagsRecursive, but it clears bit 1 of stateFlags on each
         * reachable entity; createEntity calls it after a successful create.
         */
        fun clearDirtyRecursive(entity: Entity?) {
            if (entity != null && !entity.dirty) {
                entity.dirty = true
                try {
                    entity.stateFlags = entity.stateFlags and 1.inv()
                    val navIter = entity.entityType.navigationProperties
                    val count = navIter.size()
                    for (i in 0 until count) {
                        val navProp = navIter[i]
                        if (entity.isPropertySet(navProp)) {
                            if (navProp.type.isCollection) {
                                val coll = navProp.getCollectionValue(entity)
                                val size = coll.size()
                                for (j in 0 until size) {
                                    clearDirtyRecursive(coll.getEntity(j))
                                }
                            } else {
                                clearDirtyRecursive(navProp.getEntityValue(entity))
                            }
                        }
                    }
                } finally {
                    entity.dirty = false
                }
            }
        }

        /**
         * Logger under the same name as LOG_TAG; instance code logs through the logger field
         * instead.
         */
        @JvmField
        val LOGGER = PrefixedLogger("sap.xs.odata.online")


        val LOG: PrefixedLogger = PrefixedLogger("sap.xs.odata.online")
    }

    /**
     * Set to true by setMetadata once a model is registered, and not reset in this class.
     * loadMetadata and getState read it under the provider lock to mean that metadata is loaded,
     * and setMetadata reads it to decide whether to unregister from a model first.
     */
    var closed = false
    /**
     * The service model. Setting it registers the provider with the model (setMetadata), as when the
     * app gives the provider a model it already holds.
     */
    var metadata: ServiceModel? = null
        @JvmName("assignMetadata")
        set(value) {
            field = value
            if (value != null && !applyingMetadata) {
                // The flag is restored in finally, so a failing setMetadata does not leave later
                // assignments skipped.
                applyingMetadata = true
                try {
                    setMetadata(value)
                } finally {
                    applyingMetadata = false
                }
            }
        }

    /** Set while setMetadata runs, so that its own assignment of metadata does not run it again. */
    private var applyingMetadata = false

    /**
     * When non-null, serviceUri returns it instead of serviceUrl. pingServer sets it when a root
     * response names a new path, and executeWithRetry sets it when it follows a redirect of the
     * metadata document.
     */
    var serviceRoot: String? = null

    /**
     * Holds the model's version once setMetadata runs. resolveStatus falls back to it when
     * serviceOptions.serviceVersion is 0, so it decides version headers and payload formats.
     */
    var requestCount: Int = 0
    lateinit var onlineTimerB: TypedDelegate<Boolean>
    /**
     * Per-thread headers that applyHeaders sets on every request after the provider defaults and
     * before the caller's headers.
     */
    lateinit var failedRequests: TypedDelegate<CaseInsensitiveHeaders>
    /**
     * Per-thread value behind fetchGzip, written by setTimeoutMillis.
     */
    lateinit var batchResponses: TypedDelegate<Int64Value>

    /**
     * Per-thread value behind fetchSize, written by setConnectTimeout.
     */
    lateinit var changeRequests: TypedDelegate<MemberIndex>

    /**
     * Provider-wide headers that addDefaultHeaders adds to every request under the alias headers0;
     * the synchronized block in init creates their lock once.
     */
    val defaultHeadersB: SynchronizedHeaders
	/**
	 * Shared with headers1 and defaultHeaders2. applyResponseHeaders stores the CSRF token here,
	 * and applyHeaders sets these first on each request, so caller headers can override them.
	 */
	override val defaultHeaders: CaseInsensitiveHeaders

    /**
     * The name of the service.
     */
    var serviceName: String

    /**
     * The service root ending in a slash, built by the constructor; serviceUri falls back to it
     * while serviceRoot is null.
     */
    lateinit var serviceUrl: String

    val primaryDelegates: TypedDelegate<Any?>

    val secondaryDelegates: TypedDelegate<Any?>

    val tertiaryDelegates: TypedDelegate<Any?>

    /**
     * Carries the method-override header name, the list consulted for overridden or tunneled
     * methods, and the HTTP client; it is also exposed as capabilities, and httpBridge reads its
     * value.
     */
    val nameResolution: NameResolution

    /**
     * The single ServiceOptions object, also reached through serviceOptions and onlineOptions.
     */
    val options: ServiceOptions

    @JvmField
    val logger: PrefixedLogger
    /**
     * Metric objects by registered name: methodTimer is pingServerTime, createTimer
     * loadMetadataTime, entityCreator fetchMetadataSize_gzip, createEntityTimer fetchMetadataSize,
     * fetchMetadataTimer fetchMetadataTime and context parseMetadataTime, all under the online
     * prefix. The second init block gives them their metadata-loading aliases.
     */
    lateinit var methodTimer: LongStatistics
    lateinit var createTimer: LongStatistics
    lateinit var entityCreator: LongStatistics
    lateinit var createEntityTimer: LongStatistics

    val fetchMetadataTimer: Metric

    lateinit var context: LongStatistics

    init {
        // The OkHttp client is wrapped once here and stored on nameResolution as httpClient at the
        // end of this block.
        val httpClient = OkHttpBridge(client)
        onlineTimerB = TypedDelegate(4)
        failedRequests = TypedDelegate(4)
        batchResponses = TypedDelegate(4)
        changeRequests = TypedDelegate(4)

        // The header locks are created once.
        val headersB = SynchronizedHeaders()
        synchronized(headersB) {
            if (!headersB.initialized) {
                headersB.lock = LockWrapper()
                headersB.initialized = true
            }
        }
        defaultHeadersB = headersB
        val headers = CaseInsensitiveHeaders()
        synchronized(headers) {
            if (!headers.initialized) {
                headers.lock = LockWrapper()
                headers.initialized = true
            }
        }
        defaultHeaders = headers

        serviceName = ""
        serviceUrl = ""
        primaryDelegates = TypedDelegate(4)
        secondaryDelegates = TypedDelegate(4)
        tertiaryDelegates = TypedDelegate(4)
        ConnectionState()

        // X-HTTP-Method is the header name that visitLeaf and updateLinksForAssociation read back
        // through capabilities.name when a DELETE or PUT goes out as POST.
        val capBX = NameResolution()
        capBX.parts = StringList(4)
        capBX.name = "X-HTTP-Method"
        nameResolution = capBX

        // Defaults: batching allowed, GET and "/" as default method and path, an Accept list of
        // XML types and JSON, the CSRF header name that ensureCsrfToken compares in lower case,
        // every query feature enabled, and 204 for both status codes.
        val serviceOptions = ServiceOptions()
        serviceOptions.supportsBatch = true
        serviceOptions.allStranded = XmlElementList(4)
        serviceOptions.isAtomic = XmlElementList(4)
        serviceOptions.schemas = DataSchemaCollection(4)
        serviceOptions.defaultMethod = "GET"
        serviceOptions.defaultPath = "/"
        serviceOptions.acceptHeader = "application/atomsvc+xml,application/xml,application/json"
        serviceOptions.csrfHeaderName = "X-CSRF-Token"
        serviceOptions.supportsDistinctQueryOption = true
        serviceOptions.supportsSearch = true
        serviceOptions.supportsCount = true
        serviceOptions.supportsOrderBy = true
        serviceOptions.supportsExpand = true
        serviceOptions.supportsSelect = true
        serviceOptions.supportsTop = true
        serviceOptions.supportsSkip = true
        serviceOptions.supportsInlineCount = true
        serviceOptions.supportsRelativeUrl = true
        serviceOptions.supportsNavigation = true
        serviceOptions.supportsKey = true
        serviceOptions.supportsCsrfToken = true
        serviceOptions.supportsFilter = true
        serviceOptions.successStatusCode = 204
        serviceOptions.noContentStatusCode = 204
        options = serviceOptions

        val hasMarker = StringUtils.endsWith(serviceId, "!")
        var id = StringUtils.removeSuffix(serviceId, "!")
        val root = StringUtils.removeSuffix(serviceRoot, "/")
        if (id.length == 0) {
            id = StringUtils.substringAfterLast(root, "/")
        }
        serviceName = id
        serviceUrl = StringUtils.concat(root, "/")
        logger = PrefixedLogger(id, LOG_TAG)
        // A service id carrying the "!" marker skips the version log entry.
        if (!hasMarker) {
            val base = getLogger()
            val message = StringUtils.concat("OData framework version: ", XScriptVersion.VERSION)
            val prefixed = base as PrefixedLogger
            // The message is only formatted and written when debug logging is on for the
            // underlying library logger.
            if ((prefixed.getBaseLogger() as LibraryLogger).delegate.isDebugEnabled()) {
                val target = prefixed.getBaseLogger()
                val text = prefixed.formatMessage(message)
                (target as LibraryLogger).delegate.debug(text)
            }
        }

        // Metric names are the "online:" or "offline:" prefix followed by the service name, e.g.
        // "online:Sales".
        val offlinePrefix = StringUtils.concat("offline:", id)
        val onlinePrefix = StringUtils.concat("online:", id)
        methodTimer = MetricStatistics.timeMetric(onlinePrefix, "pingServerTime")
        MetricStatistics.timeMetric(offlinePrefix, "loadMetadataTime")
        createTimer = MetricStatistics.timeMetric(onlinePrefix, "loadMetadataTime")
        entityCreator = MetricStatistics.unitMetric(onlinePrefix, "fetchMetadataSize_gzip", "BYTE")
        createEntityTimer = MetricStatistics.unitMetric(onlinePrefix, "fetchMetadataSize", "BYTE")
        fetchMetadataTimer = MetricStatistics.timeMetric(onlinePrefix, "fetchMetadataTime")
        context = MetricStatistics.timeMetric(onlinePrefix, "parseMetadataTime")
        nameResolution.httpClient = httpClient
    }

    val threadState: ThreadLocalValue = ThreadLocalValue(4)

    val threadContext: ThreadLocalValue = ThreadLocalValue(4)

    /** Per-thread gzip byte count of the current fetch (what setTimeoutMillis stores). */
    @Suppress("UNCHECKED_CAST")
    val fetchGzip: ThreadLocalValue get() = batchResponses as ThreadLocalValue

    /** Per-thread byte count of the current fetch (what setConnectTimeout stores). */
    @Suppress("UNCHECKED_CAST")
    val fetchSize: ThreadLocalValue get() = changeRequests as ThreadLocalValue

    /** Per-thread time spent on the current fetch (what setReadTimeout stores). */
    @Suppress("UNCHECKED_CAST")
    val fetchTime: ThreadLocalValue get() = entitySets as ThreadLocalValue
	/**
	 * The same object as nameResolution, seen as ServiceCapabilities. setMetadata stores gzip
	 * support in its resolved flag, and createRequest copies that flag into each new request.
	 */
	val capabilities: ServiceCapabilities get() = nameResolution

    /** The provider's service options. */
    val serviceOptions: ConnectionState get() = options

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
        // This thread's counters start from zero, so the metrics recorded at the end cover this
        // fetch only.
        setTimeoutMillis(0L)
        setConnectTimeout(0L)
        setReadTimeout(0L)
        val s = LibraryLogger.nanoTime()
        // A root starting with "local:" keeps the relative $metadata path; any other root gets a
        // URL that k4 derives from the service URL.
        var url = "\$metadata"
        val root = getServiceUrl()
        // Local services keep the relative metadata path.
        if (!root.startsWith("local:")) {
            url = k4.b("\$metadata", false).e(k4.b(root, true)).toString()
        }
        val request = createRequest("GET", url, options)
        val metaXml = try {
            synchronized(this) {}
            request.setHeader("Accept", "application/xml")

            val version = connection.serviceVersion
            if (version != 0) {
                val preservedVersion = requestCount

                requestCount = version
                setVersionHeaders(request.requestHeaders)

                requestCount = preservedVersion
            }

            // executeRequest goes through executeWithRetry, which also follows a redirect whose
            // Location ends in /$metadata and moves serviceRoot there.
            executeRequest(request, headers, options)

            // Any status other than 200 is turned into an exception by buildResponseException,
            // which closes the request and logs the error.
            if (request.statusCode != 200) {
                throw buildResponseException(request)
            }

            request.getText()
        } finally {
            // Counters grow even when the fetch fails: the response stream's count is added to the
            // gzip counter and the request stream's count to the size counter.
            setTimeoutMillis(getGzipSize() + request.responseStats.count)
            setConnectTimeout(getFetchSize() + request.requestStats.count)
            try {
                closeRequest(request)
            } finally {
                // Elapsed time is added in a nested finally, so it is counted even if closing the
                // request throws.
                setReadTimeout(LibraryLogger.nanoTime() - s + getFetchTime())
            }
        }
        val xml = metaXml!!

        // The holder carries this provider to the model builder as its callback.
        val delegate = TaggedHolder(7, false)
        delegate.b = this

        // The builder gets three settings from the service options, the service name read under
        // the provider lock, and a limit of 4096.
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

        // Parse time is the total duration minus fetch time: a total of 900 with 600 spent
        // fetching records 300. The gzip metric is skipped while its counter is 0.
        val total = LibraryLogger.nanoTime() - s
        val metric = total - getFetchTime()
        _onlineMetadataLoadTime_.record(total)
        if (getGzipSize() != 0L) {
            _onlineMetadataFetchGzip_.record(getGzipSize())
        }
        _onlineMetadataFetchSize_.record(getFetchSize())
        _onlineMetadataFetchTime_.record(getFetchTime())
        _onlineMetadataParseTime_.record(metric)
        return model
    }

    /** Loads the remaining pages of lists within [value] and recurses into their nested values. */
    fun expandEntities(value: DataValue?, request: DataContext, headers: CaseInsensitiveHeaders, options: RequestOptions) {
        if (value == null) {
            return
        }
        // For a structure, each set property is walked with an entity set pushed on the context:
        // the navigation target named like the property on the entity's own set, else the model's
        // entity set named like the property's entity type, else EntitySet.EMPTY.
        if (value is StructureBase) {
            val properties = value.structureType().properties
            val count = properties.size()
            var index = 0
            while (index < count) {
                val property = properties.get(index)
                if (value.isPropertySet(property)) {
                    var fallback = EntitySet.EMPTY
                    val entityType = if (property.type.isCollection()) property.itemEntityType() else property.entityType()
                    var entitySet: EntitySet? = if (value is Entity) value.entitySet.navigationTargets.find(property.name) else null
                    if (entitySet == null) {
                        entitySet = fallback
                    }
                    if (entitySet === fallback) {
                        // getState loads the metadata on first use.
                        val model = getState()
                        val found = model.entitySets.get(entityType.name)
                        if (found != null) {
                            fallback = found
                        }
                        entitySet = fallback
                    }

                    // push and pop bracket the recursive call, so nested values are read against
                    // their own entity set.
                    request.push(entitySet, entityType)
                    expandEntities(value.getValue(property), request, headers, options)
                    request.pop()
                }
                index++
            }
        } else if (value is ValueCollection || value is ComplexValueList || value is EntityValueList) {
            // Only ListBase values can be paged; any other collection class fails with a cast
            // exception.
            if (value !is ListBase) {
                throw LibraryLogger.castException(value, "com.sap.cloud.mobile.kotlin.odata.ListBase")
            }
            val list = value

            // Page through the collection's paged results until the nextLink is exhausted.
            while (true) {
                // The list's stored link names the next page, and a relative link is prefixed with
                // the service URL. Example: a list holding "Products?$skiptoken=20" fetches that
                // page, appends its items and stores that page's own link; the loop ends once a
                // page arrives without one.
                var uri = getEntityUri(list) ?: break
                if (uri.indexOf("://") == -1) {
                    uri = getServiceUrl() + uri
                }

                val json = fetchRaw(uri, list.listType(), null, headers, options)
                LibraryLogger.nanoTime()
                val collection = JsonValues.readResponse(json, list.listType(), request)
                if (collection !is ListBase) {
                    throw LibraryLogger.castException(collection, "com.sap.cloud.mobile.kotlin.odata.ListBase")
                }

                val parsed = collection
                LibraryLogger.nanoTime()
                // Items of every page go onto the original list, and a delta link from a page
                // replaces the list's delta link.
                list.untypedList.addAll(parsed.untypedList)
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

            // Afterwards each non-null item of a structured item type is expanded in turn; an item
            // that is not a structure fails with a cast exception.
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
        // With options.isReadOrWrite() the request attached to the options is reused. It must be
        // present, gets the new method and URL, and receives repeatability headers only when
        // options.isRepeatable.
        if (options.isReadOrWrite()) {
            val request = options.httpRequest
            if (request == null) {
                throw LibraryLogger.castException(request, "com.sap.cloud.mobile.kotlin.odata.http.HttpRequest")
            }
            request.method = method
            request.url = url
            if (options.isRepeatable) {
                addRepeatabilityHeaders(request, options)
            }
            return request
        }
        // Otherwise a new request is opened. compressRequest follows the gzip support found in the
        // metadata, and repeatability headers are always attempted, since addRepeatabilityHeaders
        // returns early when none apply.
        val transport = capabilities
        val request = HttpRequest()
        // Requests go through the OkHttp client the provider was made with.
        request.client = httpBridge as? OkHttpBridge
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
    fun fetchRaw(url: String?, dataType: EdmTypeDescriptor, etagHeader: String?, headers: CaseInsensitiveHeaders, options: RequestOptions): JsonObject3? {
        return fetchRawValue(url, dataType, etagHeader, headers, options, null)
    }

    /**
     * Fetches [url] and returns the parsed JSON. If [etagHeader] is not null, it is parsed
     * instead of fetching. Returns `null` for an empty response or a 204 status.
     */
    fun fetchRawValue(url: String?, dataType: EdmTypeDescriptor, etagHeader: String?, headers: CaseInsensitiveHeaders, options: RequestOptions, callback: TaggedHolder?): JsonObject3? {
        var uri: String? = url
        // A relative URL is prefixed with the service URL. A null URL is allowed only when content
        // is passed in etagHeader.
        if (uri != null && uri.indexOf("://") == -1) {
            uri = getServiceUrl() + uri
        }

        var response = etagHeader
        // Without given content, the URL is fetched with this provider's JSON content type as
        // Accept; the callback receives the response headers through applyResponseHeaders.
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
                // 200 returns the body, 204 returns null, and every other status throws.
                if (status != 200) {
                    if (status != 204) {
                        throw buildResponseException(request)
                    }
                    return null
                }
                request.getText()
            } finally {
                // Counters grow in finally, as in loadMetadata. When content is given, no request
                // is made and no counter changes.
                setConnectTimeout(getFetchSize() + requestStats.count)
                setTimeoutMillis(getGzipSize() + responseStats.count)
                try {
                    closeRequest(request)
                } finally {
                    setReadTimeout(LibraryLogger.nanoTime() - timer + getFetchTime())
                }
            }
        }

        // An empty body, fetched or given, yields null rather than a parse error.
        if (response!!.isEmpty()) {
            return null /* Ignore empty responses */
        }

        LibraryLogger.nanoTime()

        val parsed = CheckedConversions.toJsonObject(JsonTexts.parse(response))

        LibraryLogger.nanoTime()

        return parsed
    }

    /**
     * Returns the prefixed logger typed as StringUtils; callers cast it to PrefixedLogger or
     * LibraryLogger before logging.
     */
    fun getLogger(): StringUtils {
        return logger
    }

    /** Reads the raw value at [url] as binary or text, parsing text as a value of type [r0]. */
    fun readRawValue(url: String, r0: EdmTypeDescriptor, headers: CaseInsensitiveHeaders, options: RequestOptions): DataValue? {
        var uri = url
        if (uri.indexOf("://") == -1) {
            uri = getServiceUrl() + url
        }
        val timer = LibraryLogger.nanoTime()
        val request = createRequest("GET", uri, options)
        val responseStats = request.responseStats
        val requestStats = request.requestStats
        val response = try {
            // Type code 2 asks for application/binary and returns the bytes unchanged; every other
            // type asks for text/plain.
            request.setHeader("Accept", if (r0.code == 2) "application/binary" else "text/plain")
            setVersionHeaders(request.requestHeaders)
            executeRequest(request, headers, options)
            val status = request.statusCode
            // 204 returns null and any other non-200 status throws; counters and closing happen in
            // finally for every outcome.
            if (status != 200) {
                if (status != 204) {
                    throw buildResponseException(request)
                }
                return null
            }

            if (r0.code == 2) {
                return CheckedConversions.toBinaryValue(request.getBytes())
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
        // Only type code 8 is parsed from the text, through parseLong, so "42" gives an Int64 of
        // 42. Any other code, or a null from parseLong, ends in the "Cannot parse raw value"
        // error, which quotes the response.
        if (r0.code == 8) {
            returned = Int64Values.ofNullable(LibraryLogger.parseLong(text))
        }

        if (returned == null) {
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
        var file = CheckedConversions.toJsonObject(JsonTexts.parse(s))
        // Versions below 400 wrap the entity in a "d" member, e.g. {"d": {...}} at version 200;
        // from 400 the object itself is read.
        if (version < 400) {
            file = file.getMember("d")
        } // Strip out 'd'.
        val entity = JsonValues.readEntity(file, entityType, context)
        // A null from readEntity fails on the non-null assertion; the parsed entity is then tied
        // to the entity set p through applySetKind.
        entity!!.applySetKind(p)
        return entity
    }

    /**
     * Versions are in hundreds, as setVersionHeaders divides them by 100. A non-zero version in
     * the service options wins; otherwise the model's version stored in requestCount is used, so
     * options 0 and model 400 give 400.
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
        // The per-thread value is created as 0 on first read, so a thread that never fetched
        // reports 0; getFetchSize and getFetchTime work the same way.
        val local = fetchGzip
        var value: Any? = (local.threadLocal as ThreadLocal<*>).get()
        if (value == null) {
            value = Int64Values.of(0L)
            local.set(value)
        }
        return Int64Values.valueOf(value)
    }

    /** Returns the fetched byte count accumulated on this thread. */
    fun getFetchSize(): Long {
        val local = fetchSize
        var value: Any? = (local.threadLocal as ThreadLocal<*>).get()
        if (value == null) {
            value = Int64Values.of(0L)
            local.set(value)
        }
        return Int64Values.valueOf(value)
    }

    /** Returns the fetch time accumulated on this thread. */
    fun getFetchTime(): Long {
        val local = fetchTime
        var value: Any? = (local.threadLocal as ThreadLocal<*>).get()
        if (value == null) {
            value = Int64Values.of(0L)
            local.set(value)
        }
        return Int64Values.valueOf(value)
    }

    /**
     * Holds, per thread, the request currently open. executeWithRetry stores it and closes a
     * leftover with a warning, and closeRequest clears it.
     */
    val currentRequest: SharedRef = SharedRef(4)

    /**
     * Per-thread value behind fetchTime, written by setReadTimeout.
     */
    lateinit var entitySets: TypedDelegate<CsdlSourceEntityData>
    /**
     * Same metric object as methodTimer (pingServerTime); pingServer records its duration here.
     */
    lateinit var _pingServerTime_: TimingMetric

    /**
     * Calls a service method at path and reads its result; evaluate reaches it through
     * executeRequest.
     */
    fun executeMethod(path: String, call: DataMethodCall, headers: CaseInsensitiveHeaders, options: RequestOptions): DataValue? {
        val method = call.method
        val returnType = method.returnType
        // The method's entity set, or EntitySet.EMPTY, sets up the context that writes the
        // parameters and reads the result.
        var entitySet: EntitySet?
        entitySet = method.entitySet
        if (entitySet == null) {
            entitySet = EntitySet.EMPTY
        }
        val entitySet2 = entitySet
        val dataContext = newRequest(entitySet2)
        dataContext.setCompleted()
        // A documentSize of at most 200 means no JSON body is written for the call.
        val sizeEstimate = dataContext.documentSize
        val small = sizeEstimate <= 200
        ensureInitialized()
        val binding = method.bindingName
        val etagHolder = TaggedHolder(8, false)
        var responseText: String? = null
        // Only a binding other than GET sends a request here. With a null or "GET" binding
        // responseText stays null, and fetchRaw below issues the GET itself. Example: "POST" sends
        // here and passes the body text on, while "GET" sends nothing here.
        if (binding != null && (binding.length != 3 || binding.compareTo("GET") != 0)) {
            val startTime = StringUtils.currentTime()
            val request = createRequest(binding, path, options)
            val responseStats = request.responseStats
            val requestStats = request.requestStats
            try {
                if (!options.skipHeaders) {
                    val contentType = getContentType()
                    // Accept is set only when a result is expected. A body and Content-Type are
                    // added only when documentSize exceeds 200 and the binding is not DELETE.
                    if (returnType != EdmTypeDescriptor.UNKNOWN) {
                        request.setHeader("Accept", contentType)
                    }
                    if (!small && binding.compareTo("DELETE") != 0) {
                        request.setHeader("Content-Type", contentType)
                        request.requestText = StringUtils.toBytes(JsonValues.callBody(call, dataContext))
                    }
                    setVersionHeaders(request.requestHeaders)
                }
                // bypassSend merges the caller's headers into the request and returns null without
                // sending; the finally block still closes the request.
                if (options.bypassSend) {
                    request.requestHeaders.merge(headers)
                    return null
                }
                if (!options.skipHeaders) {
                    executeWithRetry(request, headers, options, etagHolder)
                }
                val status = request.statusCode
                // Any status outside 200..299 throws before the body is read.
                if (status < 200 || status > 299) {
                    throw buildResponseException(request)
                }
                responseText = request.text
            } finally {
                // Bytes and time are added to this thread's counters in finally, whatever the
                // outcome.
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
        val value: DataValue?
        if (returnType != EdmTypeDescriptor.UNKNOWN) {
            // Clear flag 0x8000 before parsing the response
            dataContext.flags = dataContext.flags and 0x8000.inv()
            // When a request was sent, its body is passed as content, so fetchRaw parses it
            // without a second request.
            val jsonModel = fetchRaw(path, returnType, responseText, headers, options)
            value = JsonValues.readResponse(jsonModel, returnType, dataContext)
        } else {
            value = null
        }
        if (value is Entity) {
            // executeWithRetry fills the holder only for non-GET bindings, because fetchRaw passes
            // no callback. An ETag from those headers is applied only when the entity has none.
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

    /**
     * Builds an ErrorInfo from an OData JSON error object, recursing into its details.
     */
    fun parseError(json: JsonObject3, fallbackLang: String?): ErrorInfo {
        var lang = fallbackLang
        // A nested message object is flattened in place: {"message": {"lang": "en", "value":
        // "Bad"}} becomes message "Bad" with language "en". A missing lang there sets the language
        // to null, overriding the fallback.
        if (json.getElement("message") is JsonObject3) {
            val inner = json.requireObject("message")
            val l = inner.getString("lang")
            json.putString("message", inner.requireString("value"))
            lang = l
        }
        var code = json.getString("code")
        // A missing code becomes an empty string.
        if (code == null) code = ""
        val isClosed = synchronized(this) { closed }
        if (isClosed) {
            val vocabs = getState().vocabularies
            val coreAlias = vocabs.findAlias("Org.OData.Core.V1") ?: "Core"

            val containsCid = arrayOf(coreAlias, "Org.OData.Core.V1").any { ns ->
                json.getString("@$ns.ContentID") != null
            }
        }
        // message is read with requireString, while target is optional.
        val message = json.requireString("message")
        val target = json.getString("target")
        val error = ErrorInfo(10)
        error.code = code
        error.language = lang
        error.message = message
        error.target = target
        // Detail objects are parsed recursively with this error's language as their fallback;
        // entries that are not objects are skipped.
        val details = json.getArray("details")
        if (details != null) {
            for (i in 0 until details.size()) {
                val child = details.get(i) as? JsonObject3 ?: continue
                val detailError = parseError(child, lang)
                val detailList = error.details as ErrorInfoList
                detailList.list.add(detailError)
            }
        }
        val innerError = json.getObject("innererror")
        if (innerError != null) {
            // The inner error is kept as its JSON text.
            error.innerError = innerError.toString()
        }
        return error
    }

    /**
     * Takes the created entity's keys, or its address, from the Location header.
     */
    fun resolveCreatedLocation(dataContext: DataContext, entity: Entity, rawLocation: String?) {
        if (rawLocation == null) {
            throw createError("Server did not return the required HTTP Location header for a created entity.")
        }
        val location = rawLocation!!
        // splitServiceRoot gives the location relative to the service root. When it returns null,
        // the absolute location is used, and a warning is logged unless the context has flag
        // 16777216.
        val relativeLocation = dataContext.splitServiceRoot(location)
        var path: String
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

    /**
     * Pings the service with the configured method and resource; ensureCsrfToken relies on this
     * ping to bring back a token, and a root ping may move serviceRoot.
     */
    fun pingServer(headers: CaseInsensitiveHeaders, options: ProcessingOptions) {
        // The whole ping holds the provider lock, the same lock serviceUri takes to read
        // serviceRoot.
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
                    // At most two attempts are made; the second only happens after a HEAD has
                    // switched to GET.
                    if (attempt <= 2) {
                        request.setHeader("Accept", format)
                        executeRequest(request, headers, options)
                        val status = request.statusCode
                        val body = StringUtils.normalizeText(request.text)
                        val contentTypeHeader = request.responseHeaders.getOriginalName("Content-Type") ?: ""
                        val responseMime = StringUtils.languageTag(contentTypeHeader)
                        // A 4xx or 5xx on a first HEAD switches serviceOptions.pingMethod to GET
                        // for good, closes the request and retries. A failure with any other
                        // method is logged and then thrown by the status check below.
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
                        // Anything but 200, on either attempt, throws.
                        if (status != 200) {
                            throw buildResponseException(request)
                        }
                        // Only a ping of the root that returns a body can move serviceRoot, and
                        // only when the requested format and the returned type agree on JSON or on
                        // XML.
                        if (resource.length == 0 && body.length != 0) {
                            if (StringUtils.contains(format, "json") && StringUtils.contains(responseMime, "json")) {
                                val json = JsonTexts.parse(body)
                                val jsonObject = json as? JsonObject3
                                if (jsonObject != null) {
                                    val metadataUri = jsonObject.getString("@odata.context") ?: ""
                                    // When @odata.context contains "/(S(", serviceRoot becomes the
                                    // text k4 derives from serviceUrl, followed by the context
                                    // path with "/$metadata" and a trailing slash removed, then a
                                    // single slash.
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
                                // The character source spans the whole body, from position 0 to
                                // body.length.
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
                                val xmlBase = XmlParser.parse(source, XmlOptions()).k().h("xml:base")
                                // Same root rewrite, using the value read under "xml:base" with a
                                // trailing slash removed.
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
                    // Returns after the first attempt that does not continue.
                    return
                }
            } finally {
                try {
                    closeRequest(request)
                } finally {
                    // Ping time is recorded in a nested finally, so it counts even if closing
                    // fails.
                    _pingServerTime_.record(StringUtils.currentTime() - startTime)
                }
            }
        }
    }

    /**
     * Writes all queries and change sets of the batch as one multipart POST, then binds each
     * response part back to its request.
     */
    public override fun executeBatch(batch: ChangeRequestBatch, headers: CaseInsensitiveHeaders, options: RequestOptions) {
        // Metadata and the CSRF token are settled before anything is written.
        loadMetadata()
        ensureCsrfToken()

        val requestCount: Int = batch.getRequests().size()

        // An empty batch only logs a warning; no request is sent and no results are attached.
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
                    // Content IDs are the 1-based batch position, a dot, and the 1-based position
                    // inside the change set. The third change request of the first request gets
                    // "1.3", and a flagged entity there gets server ID "$1.3".
                    val contentId: String = (j + 1).toString() + "." + (k + 1).toString()
                    if (changeSet.isEntity(k)) {
                        val entity: Entity = changeSet.getEntity(k)
                        // Entities with state flag 2 get server ID "$" plus their content ID. The
                        // finally block at the end clears the server ID of every change-set entity
                        // again.
                        if (entity.hasStateFlag(2)) {
                            entity.setServerId("\$" + contentId)
                        }
                        // The entity set of each entity, and of each link target, is resolved
                        // before any part is written.
                        getEntitySet(entity)
                    }
                    else if (changeSet.isLink(k)) {
                        getEntitySet(changeSet.getLink(k).getTarget())
                    }
                }
            }
            else if (batch.isQueryAt(j)) {
                val query: QueryBuilder = batch.getQuery(j)
                // Queries are validated before writing, so an invalid query fails the batch before
                // anything is sent.
                query.validate()
            }
        }

        // Write batch.

        val request = createRequest("POST", getServiceUrl() + "\$batch", options)

        try {
        val random = StringUtils.newRandom()
        val generator = GuidGenerator()
        generator.random = random
        // The boundary is "B_" plus the upper-case hex of a generated GUID's bytes; lower-casing
        // first does not change the upper-case result.
        val boundary = "B_" + StringUtils.toHex(generator.generate().bytes).lowercase().uppercase()

        // Parts are written through the DigestSink into this buffer, whose bytes become the
        // request body once the multipart is prepared.
        val digest = ByteCharBuffer(0, 0.toByte())
        val digestSink = DigestSink()
        digestSink.setDigest(digest)
        val multipartSink = MultipartSink(boundary, digestSink)

        request.getRequestHeaders().addAll(headers)
        request.setHeader("Accept", "multipart/mixed")
        request.setHeader("Content-Type", "multipart/mixed; boundary=" + boundary)

        // Continue-on-error is requested only when the batch is open and the version is 400 or
        // above.
        if (batch.isBatchOpen() && resolveStatus() >= 400) {
            request.setHeader("Prefer", "odata.continue-on-error")
        }

        // Headers and options sit in lists parallel to the requests and are read by position; an
        // entry of the wrong type fails with a cast error.
        for (j in 0 until requestCount) {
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
            // The 1-based position is the trace ID; change sets extend it per change, e.g. "2.3".
            val traceId: String = (j + 1).toString()

            when {
                batch.isChangeSetAt(j) -> writeChangeSet(batch, multipartSink, batch.getChangeSet(j), requestHeaders, requestOptions, traceId)
                batch.isQueryAt(j) -> {
                    val query = batch.getQuery(j)
                    val entitySet = query.getEntitySet() ?: EntitySet.EMPTY
                    val proxyRequest = newRequest(entitySet)
                    proxyRequest.setCompleted()

                    // A query uses its method's binding as the HTTP method, or GET when there is
                    // none.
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

            batch.setLastError(null)

            // prepare completes the multipart stream before its buffered bytes become the request
            // body.
            multipartSink.prepare()
            request.setRequestBytes(digest.toByteArray())

            setVersionHeaders(request.getRequestHeaders())
            executeRequest(request, headers, options)
            // Response headers go back into the options payload when extra headers are present.
            if (options.getExtraHeaders() != null) {
                addHeaders(request.responseHeaders, options)
            }

            // A status other than 200, 201 or 202 sets lastError, and failPendingRequests below
            // then fails every query and change set and throws.
            if (request.getStatusCode() != 200 && request.getStatusCode() != 201 && request.getStatusCode() != 202) {
                batch.setLastError(buildResponseException(request))
            }

            val responseException: DataServiceException? = batch.getLastError()

            if (responseException != null) {
                failPendingRequests(batch, responseException)
            }

            // Content-Type is read, falling back to X-Content-Type; when o4.b returns false for
            // it, every pending request fails with the multipart/mixed error.
            val originalContentType: String? = request.responseHeaders.getOriginalName("Content-Type") ?: request.responseHeaders.getOriginalName("X-Content-Type")
            if (!o4.b(originalContentType)) {
                failPendingRequests(batch, createError("Batch response does not have multipart/mixed content type!"))
            }

            // The boundary comes from o4.a, else from the X-Batch-Boundary header; without one the
            // batch fails.
            var responseBoundary: String? = o4.a(originalContentType)
            if (responseBoundary == null) {
                responseBoundary = request.responseHeaders.getOriginalName("X-Batch-Boundary")
            }
            if (responseBoundary == null) {
                failPendingRequests(batch, createError("Batch response does not contain multipart boundary parameter!"))
            }

            val responseBody: ByteStream = request.getSource()
            val responseDigest = ByteCharBuffer(1024, 0)
            // The digest buffer is primed with CRLF before the multipart source reads the body.
            responseDigest.appendBytes(MultipartSource.CRLF)
            val multipartSource = MultipartSource(responseBoundary, responseBody, responseDigest)
            // processChangeSetResponse records each failed change set here; once any failure is
            // recorded, a missing part is reported for its own request rather than failing the
            // batch.
            val errorLimiter = FailureCounter(9, false)
            var responseCount: Int = 0

            @Suppress("LocalVariableName") var TRACE_ID = ""

            for (j in 0 until requestCount) {
                TRACE_ID = (j + 1).toString(10)

                // Response parts are matched to requests purely by position, and each part's
                // headers go to that request's options payload.
                val responsePart: HttpMessage? = multipartSource.nextPart()
                if (responsePart != null) {
                    responseCount++
                    val optionItem = batch.getPendingRequests().get(j)
                    if (optionItem !is RequestOptions) {
                        throw StringUtils.cannotCast(optionItem, "com.sap.cloud.mobile.kotlin.odata.RequestOptions")
                    }
                    val batchRequestOptions: RequestOptions = optionItem

                    if (batchRequestOptions.getPayload() != null) {
                        addHeaders(responsePart.headers, batchRequestOptions)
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

                // After a recorded failure, a missing part becomes a status 700 "Missing Response
                // Part" error for that query or change set, and the loop goes on, so every later
                // missing part gets the same. Example: of three requests, change set 2 fails and
                // part 3 never arrives, so request 3 gets the 700 error.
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

                // Without earlier failures a missing part means fewer parts than requests.
                // responseCount is at most the current index here, so failPendingRequests throws
                // with both counts, e.g. "# request parts = 3; # response parts = 2".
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

            // Failures are logged as a summary: 5 requests with 2 failures logs a success count of
            // 3.
            val errorCount: Int = errorLimiter.failures
            if (errorCount > 0) {
                val message = "Online request batch: request count = " + requestCount.toString(10) + ", failure count = " + errorCount.toString(10) + ", success count = " + (requestCount - errorCount).toString(10)
                (getLogger() as PrefixedLogger).info(message, null, false)
            }
        }
        finally {
            // Runs on every outcome: the server IDs of all change-set entities are cleared,
            // flagged or not, and the batch request is closed.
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

    /**
     * Reads the response of one change set and binds each inner part to its change.
     */
    fun processChangeSetResponse(batch: ChangeRequestBatch, outer: HttpMessage, changeSet: ChangeSet, errorLimiter: FailureCounter, traceID: String) {
        var singlePart: HttpMessage? = outer

        val outerIterator = outer.content
        val statusCode: Int = outer.getCode()

        val changeSetSize: Int = changeSet.getQueries().size()
        var responseCount: Int = 0

        // Set when a single non-multipart failure response answers the whole change set.
        val unwrappedFailure: Boolean
        // outer.isCacheable decides whether nested parts are read from outer's content or outer
        // itself is the only part. A single part with a failure status answers the whole change
        // set and skips the count check at the end; a single success part is processed after a
        // warning.
        if (!outer.isCacheable) {
            if (statusCode < 200 || statusCode > 299) {
                unwrappedFailure = true
            }
            else {
                val contentType = outer.headers.getOriginalName("Content-Type")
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

        // The loop ends when no part is left; a single-part response is read only once because
        // singlePart is cleared after its first use.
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

            // Each part starts with the change set's error cleared.
            changeSet.setError(null)

            if (responseStatus in 200..299) {
                // The Content-ID after the dot picks the change, so path "1.3" gives 3 and index
                // 2. No dot, or text that is not a number, gives 0; the part's position n + 1 is
                // then used, with a warning from version 400.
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
                        n + 1
                    }
                }
                val TRACE_ID2 = traceID + "." + contentId2.toString()

                val contentIndex = contentId2 - 1

                // Each change's own options receive that part's headers when they have a payload.
                val changeRequestOptions = changeSet.getOptions(contentIndex)
                if (changeRequestOptions.getPayload() != null) {
                    addHeaders(responsePart.headers, changeRequestOptions)
                }

                when {
                    changeSet.isQuery(contentIndex) -> {
                        val query = changeSet.getQuery(contentIndex)
                        changeSet.getOptions(contentIndex)
                        val content = responsePart.content.toReader().readAllBytes()

                        // Only method calls can answer as queries in a change set; a query without
                        // one is a usage error.
                        val methodCall = query.getMethodCall()
                        if (methodCall == null) {
                            val base: ExceptionBase = UsageException()
                            base.message = "Change set with action that has no method call in data query!"
                            throw base
                        }
                        val method = methodCall.getMethod()
                        val returnType = method.getReturnType()
                        val entitySet = method.entitySet ?: EntitySet.EMPTY

                        // A non-empty body is parsed through fetchRaw with the body as content, so
                        // no request is made; an empty body binds a null result.
                        val data: DataValue?
                        if (content.length != 0) {
                            val context = newRequest(entitySet)
                            ensureInitialized()
                            val json = fetchRaw(null, returnType, content, CaseInsensitiveHeaders.EMPTY, RequestOptions.NONE)
                            data = JsonValues.readResponse(json, returnType, context)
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

                        // handleBatchChangeSetEntity replays the part through createEntity,
                        // updateEntity or deleteEntity with the response attached to the options.
                        handleBatchChangeSetEntity(responsePart, entity, entityOptions, TRACE_ID2)

                        // An entity of an abstract type carrying flags 2 and 4 has two parts. For
                        // the second, flag 2 is cleared and 4 set so it replays as an update, then
                        // flag 2 is set again.
                        if (entity.hasStateFlag(2) && entityType.isAbstractType && isUpdateRequest) {
                            // The next part holds the patch response that follows the createMedia response.
                            val responseUpdate: HttpMessage? = outerIterator.nextPart()
                            if (responseUpdate == null) {
                                throw createError("Missing patch response following createMedia response in change set!")
                            }

                            entity.setStateFlag(2, false)
                            entity.setStateFlag(4, true)

                            handleBatchChangeSetEntity(responseUpdate, entity, entityOptions, TRACE_ID2 + "B")

                            entity.setStateFlag(2, true)
                        }
                    }
                    else -> {
                        // Parts for links are read to the end and otherwise ignored.
                        responsePart.content.readAllBytes()
                    }
                }
            }
            else {
                // A failing part fails the whole change set: its error is built from the part's
                // status, message and body, errorLimiter records it, every query of the set gets a
                // failed result, and the remaining parts are not read.
                if (outer.isCacheable) {
                    val contentType = responsePart.headers.getOriginalName("Content-Type")
                    val logger = getLogger()
                    val message = "Detected non-standard OData server behaviour; found Content-Type " + contentType +
                            " for change set failure response (status " + responseStatus.toString() +
                            "), expected Content-Type application/http."
                    (logger as PrefixedLogger).warn(message, null, false)
                }

                val responseRequest = HttpRequest()
                responseRequest.setStatusCode(responseStatus)
                responseRequest.setStatusMessage(responsePart.getMessage())
                responseRequest.setText(responsePart.content.toReader().readAllBytes())
                val responseError = buildResponseException(responseRequest)
                changeSet.setError(responseError)

                errorLimiter.record()

                for (k in 0 until changeSetSize) {
                    if (changeSet.isQuery(k)) {
                        val query = changeSet.getQuery(k)
                        changeSet.bindResult(query, QueryResult(query, null, responseError))
                    }
                }

                return
            }
        }

        // Unless one failure answered the whole set, the part count must equal the change count;
        // "change count = 3, result count = 2" fails the batch.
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

    /**
     * Non-null view of metadata; getState loads the model before reading it.
     */
    val metadata0: ServiceModel get() = metadata!!

    @JvmField
    var csrfToken: Int = 0

    /**
     * Per-thread value that executeWithRetry clears at each send and names in its warning about an
     * unclosed request.
     */
    lateinit var onlineTimerA: TypedDelegate<Any?>

    /**
     * Per-thread headers collected from response session headers; addDefaultHeaders adds them to
     * later requests of the same thread.
     */
    lateinit var threadHeaders: TypedDelegate<Any?>

    lateinit var headers0: SynchronizedHeaders

    lateinit var headers1: CaseInsensitiveHeaders

    /**
     * The serviceUrl at construction. Relative redirect locations are resolved against it, and it
     * does not follow later changes of serviceRoot.
     */
    lateinit var accessUrl: String

    lateinit var threadLocalDelegate: TypedDelegate<Any?>

    /**
     * Its callback, when present, becomes each request's authentication callback and stops
     * addDefaultHeaders from running.
     */
    lateinit var httpClientBridge: HttpClientBridge

    lateinit var onlineOptions: ConnectionState

    lateinit var firstHandler: ProviderHandler

    lateinit var secondHandler: ProviderHandler

    lateinit var thirdHandler: ProviderHandler

    lateinit var fourthHandler: ProviderHandler

    lateinit var fifthHandler: ProviderHandler

    @Suppress("DEPRECATION")
    fun handleBatchQueryResponse(batchRequests: ChangeRequestBatch, response: HttpMessage, query: DataQuery, index: Int, manualInput: Latch, traceID: String) {
        // A missing part fails the whole batch.
        if (!response.present) {
            failPendingRequests(batchRequests, this.createError("Missing response part for data query in batch!"))
        }
        val status = response.status
        // 200 and 204 count as success. A successful stream query keeps its body as bytes; every
        // other part is read as text, which for failures is the error body.
        val successful = status == 200 || status == 204
        // Stream results are passed through as raw bytes.
        val streamResult = (query.flags and 65536) != 0
        val rawStream = streamResult && successful

        val errorString = if (rawStream) "" else response.content().reader().readText()
        var streamValue: StreamValue = StreamValue.EMPTY
        // A failed part gets an exception built from its status and body. Stream queries get an
        // empty StreamValue with it, other queries null, and countDown is called.
        if (!successful) {
            val requestUrl = HttpRequest()
            requestUrl.statusCode = status
            requestUrl.statusText = response.statusText
            requestUrl.addURLLocation(errorString)
            val error = this.buildResponseException(requestUrl)
            batchRequests.setResult(query, QueryResponse(query, if (streamResult) streamValue else null, error), index)
            manualInput.countDown()
            this.trace(response, errorString, traceID)
            return
        }

        // 204 keeps the empty StreamValue; otherwise the bytes are wrapped whole, with offset 0
        // and end equal to their length. ETag and media type are only taken from a 200.
        if (rawStream) {
            val bytes = response.content().bytes()
            if (status != 204) {
                val offset = bytes.size.coerceAtMost(0).coerceAtLeast(0)
                val end = (minOf(bytes.size, Int.MAX_VALUE) - offset).coerceAtLeast(0) + offset
                val value = ByteStreamValue()
                streamValue = value
                value.bytes = bytes
                value.offset = offset
                value.end = end
            }
            if (status == 200) {
                streamValue.setEntityTag(response.headers.get("ETag"))
                streamValue.setMediaType(response.headers.get("Content-Type"))
            }
            batchRequests.setResult(query, QueryResponse(query, streamValue, null), index)
            return
        }

        // The type to read: the method's return type; else a navigation path's property type, with
        // its target set; else a list for a non-singleton set queried without a key; else the
        // single entity type.
        val dataType: DataType
        var entitySet: EntitySet
        val methodCall = query.methodCall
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
                entitySet = entitySet.navigationTargets.find(pathName) ?: EntitySet.NONE
            } else if (!entitySet.isSingleton && query.entityKey() == null) {
                dataType = CollectionTypes.listOf(entityType)
            } else {
                dataType = entityType
            }
        }

        val context = this.contextFor(entitySet)
        // Plain-text results are wrapped as text; all others are parsed from the part's body
        // without a request.
        val entityValueHolder: DataValue?
        if (query.plainTextResult) {
            entityValueHolder = Int64Values.textOf(StringUtils.toCharSource(errorString))
        } else {
            this.prepareParsing()
            val content = this.parseContent(null, dataType, errorString, CaseInsensitiveHeaders.EMPTY, RequestOptions.DEFAULT)
            entityValueHolder = JsonValues.readResponse(content, dataType, context)
        }

        val request = QueryResponse(query, entityValueHolder, null)
        batchRequests.setResult(query, request, index)
        this.trace(response, errorString, traceID)
    }

    @Suppress("DEPRECATION")
    fun handleBatchChangeSetEntity(response: HttpMessage, entity: Entity, options: RequestOptions, manualInput: String) {
        val content = response.headers
        val errorString = response.content().reader().readText()
        val status = response.status
        // The part's headers, body and status are packed into an HttpRequest attached to a copy of
        // the options, with isBatchPart and responseAvailable set; the caller's options are not
        // modified.
        val responseRequest = HttpRequest()
        responseRequest.headerOffset = content
        responseRequest.addURLLocation(errorString)
        responseRequest.statusCode = status
        val options0 = options.copy()
        options0.isBatchPart = true
        options0.batchResponse = responseRequest
        options0.responseAvailable = true
        this.trace(response, errorString, manualInput)

        // Flag 2 is checked before 4, so an entity carrying both replays as a create;
        // processChangeSetResponse clears 2 for the media update part. Without 2, 4 or 8 the
        // entity is rejected.
        if (entity.hasState(2)) {
            this.createEntity(entity, CaseInsensitiveHeaders.EMPTY, options0)
            return
        }
        if (entity.hasState(4)) {
            this.updateEntity(entity, CaseInsensitiveHeaders.EMPTY, options0)
            return
        }
        if (!entity.hasState(8)) {
            throw this.createError("Bad Entity in batch (not created, updated or deleted).")
        }
        this.deleteEntity(entity, CaseInsensitiveHeaders.EMPTY, options0)
    }

    fun applyResponseHeaders(request: HttpRequest, requestOptions: RequestOptions, response: TaggedHolder?) {
        val name = this.onlineOptions.csrfHeaderName
        // A token is captured only under a header configured as X-CSRF-Token, compared in lower
        // case; it goes into the provider's default headers, which applyHeaders sends with every
        // later request.
        if (name != null) {
            val token: String = name.lowercase(Locale.ROOT)
            if (token.equals("x-csrf-token")) {
                val value = request.headerOffset.get(name)
                if (value != null) {
                    this.headers1.set(name, value)
                }
            }
        }

        // The response headers then go to the options payload, and the holder, when given, keeps
        // them so callers can read the ETag.
        addHeaders(request.headerOffset, requestOptions)
        response?.b = request.headerOffset
    }

    /**
     * A non-zero version is copied into the builder, and traceRequests adds flag 128.
     */
    fun newRequestBuilder(): RequestBuilder {
        val parser = this.getProtocolVersion()
        val traceEnabled = this.onlineOptions.traceRequests
        val factory = RequestBuilder(this)
        if (parser != 0) {
            factory.versionCode = parser
        }

        if (traceEnabled) {
            factory.flags = factory.flags or 128
        }

        return factory
    }

    /**
     * Checked once outside and once inside the lock; the warning can only appear when another
     * thread finished loading between the two checks.
     */
    fun loadMetadata() {
        val loaded = synchronized(this) { this.closed }
        if (!loaded) {
            synchronized(this) {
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
        // Only a header configured as X-CSRF-Token, in any letter case, is managed here; a null
        // csrfHeaderName turns this off.
        if (header != null && StringUtils.areEqual(header.lowercase(Locale.ROOT), "x-csrf-token")) {
            val headers = this.headers1
            val tokenValue = headers.get(header)
            var required = false
            // A stored value of "required", which applyResponseHeaders stores from a 403, is
            // dropped and makes a token mandatory.
            if (StringUtils.areEqual((tokenValue ?: "").lowercase(Locale.ROOT), "required")) {
                headers.remove(header)
                required = true
            }

            // With no token, or a required one, the header is set to "Fetch" and a ping is sent;
            // applyResponseHeaders replaces the value when the server returns a token. Example:
            // the ping answers X-CSRF-Token "abc1", and later requests carry "abc1".
            if (tokenValue == null || required) {
                headers.set(header, "Fetch")

                try {
                    this.ping(CaseInsensitiveHeaders.EMPTY, RequestOptions.DEFAULT)
                } finally {
                    // Drop the fetch marker again if no token came back.
                    if (StringUtils.areEqual((headers.get(header) ?: "").lowercase(Locale.ROOT), "fetch")) {
                        headers.remove(header)
                    }
                }

                // A required token that the ping did not bring fails with the ping method and
                // resource in the message.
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

    /**
     * Goes through getState, which loads the metadata if needed, and returns the set stored on the
     * entity itself.
     */
    fun getEntitySet(navigationProperty: Entity): EntitySet {
        this.getState().resolveEntitySet(navigationProperty)
        return navigationProperty.entitySet
    }

    /**
     * Loads the model on first use; later calls only return it.
     */
    override fun getState(): ServiceModel {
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
        // Provider-wide headers come first, then this thread's session headers, created empty the
        // first time a thread needs them.
        val defaultHeaders = this.headers0.toList()
        val defaultCount = defaultHeaders.size()
        for (index in 0 until defaultCount) {
            val header = defaultHeaders.get(index)
            request.pendingHeaders.add(header.name, header.value)
        }

        val delegate = this.threadHeaders
        var local = (delegate.threadLocal as ThreadLocal<*>).get()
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

    /**
     * Sends the request, retrying after a CSRF token refetch and following metadata redirects.
     */
    fun executeWithRetry(request: HttpRequest, initialRequestHeaders: CaseInsensitiveHeaders, requestOptions: RequestOptions, response: TaggedHolder?) {
        // A request still open on this thread is closed with a warning before the new one starts;
        // the warning names the value recorded in onlineTimerA when there is one.
        val contextHolder = (this.currentRequest.threadLocal as ThreadLocal<*>).get() as HttpRequest?
        if (contextHolder != null) {
            val context = StringValues.valueOfNullable((this.onlineTimerA.threadLocal as ThreadLocal<*>).get())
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

        // The new request becomes this thread's current one, so closeRequest, called here or by
        // the caller, clears it.
        this.currentRequest.set(request)
        this.onlineTimerA.set(null)
        val options = this.onlineOptions
        val callback = this.httpClientBridge.callback
        var firstAttempt: Boolean
        var attemptCount: Int
        var tokenTried: Boolean
        // attemptCount starts at 1 and grows by one at each continue, token retries included, and
        // the redirect limit below counts it.
        synchronized(this) {
            firstAttempt = true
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
                // Default and session headers are only added when the bridge has no authentication
                // callback.
                if (this.httpClientBridge.callback == null) {
                    this.addDefaultHeaders(request)
                }
                // The provider's default headers (the security token among them), this thread's
                // and the caller's.
                this.applyHeaders(request, initialRequestHeaders)

                // Repeatability headers are set again on every attempt, including retries after a
                // token refetch or a redirect.
                this.addRepeatabilityHeaders(request, requestOptions)
                if (callback != null) {
                    request.authenticationCallback = callback
                    request.connect()
                } else {
                    request.connect()
                }

                // Session headers of the response are kept for this thread, and addDefaultHeaders
                // adds them to its later requests.
                val delegate = this.threadHeaders
                var local = (delegate.threadLocal as ThreadLocal<*>).get()
                if (local == null) {
                    local = SynchronizedHeaders()
                    delegate.set(local)
                }
                val headerSet = local as SynchronizedHeaders
                val sessionHeaders = request.sessionHeaders.toList()
                val sessionCount = sessionHeaders.size()
                for (index in 0 until sessionCount) {
                    val header = sessionHeaders.get(index)
                    headerSet.add(header.name, header.value)
                }

                this.applyResponseHeaders(request, requestOptions, response)
                val attempt = request.statusCode
                // A 200 carrying the login header, with a value containing "login-request", is a
                // login page and is reported as a 401 error.
                if (attempt == 200) {
                    val loginHeaderNames: String? = request.headerOffset.get("com.sap.cloud.security.login")
                    if (loginHeaderNames != null) {
                        val server = loginHeaderNames.lowercase(Locale.ROOT)
                        if (server.indexOf("login-request") >= 0) {
                            throw this.createLoginError()
                        }
                    }
                }

                // With checkVersion on and a 2xx status, the version sent is compared with the one
                // returned, looked up first under the same header name and then under the other.
                // Example: sent OData-Version 4.0, a received "4.0;x" trims to "4.0" and passes,
                // while a received DataServiceVersion 2.0 fails naming both headers.
                if (options.checkVersion && attempt in 200..299) {
                    var serverVersionHeader = " This error can be disabled by setting serviceOptions.checkVersion = false. But first, the provider URL should be checked in case this client is accidentally communicating with the wrong service version."
                    val requestVersionHeader: String = if (this.getProtocolVersion() >= 400) "OData-Version" else "DataServiceVersion"
                    var responseVersionHeader: String = if (this.getProtocolVersion() >= 400) "DataServiceVersion" else "OData-Version"
                    val requestVersion = request.requestHeaders.get(requestVersionHeader)
                    if (requestVersion != null) {
                        var serverVersionHeaderValue = request.headerOffset.get(requestVersionHeader)
                        if (serverVersionHeaderValue != null) {
                            responseVersionHeader = requestVersionHeader
                        } else {
                            serverVersionHeaderValue = request.headerOffset.get(responseVersionHeader)
                            if (serverVersionHeaderValue == null) {
                                responseVersionHeader = requestVersionHeader
                            }
                        }

                        val serverVersion = StringUtils.trim(StringUtils.substringBefore(serverVersionHeaderValue ?: "", ";"))
                        if (StringUtils.differs(serverVersion, requestVersion)) {
                            // A response with neither header fails with "header not found".
                            if (serverVersionHeaderValue == null) {
                                throw UsageErrors.of(
                                    "Expected response with " +
                                        requestVersionHeader +
                                        " " +
                                        requestVersion +
                                        ", header not found!" +
                                        " This error can be disabled by setting serviceOptions.checkVersion = false. But first, the provider URL should be checked in case this client is accidentally communicating with the wrong service version."
                                )
                            }

                            // A server answering 1.0 adds a note to the message, and a further one
                            // when 2.0 or 3.0 was requested.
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

                            throw UsageErrors.of(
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

                // A 403 asking for a token ("required", any case) with CSRF handling on refetches
                // the token once: the request is closed, ensureCsrfToken pings, and the request is
                // reopened and retried. A second such 403 fails.
                if (attempt == 403) {
                    val csrfTokenStatus = request.headerOffset.get("X-CSRF-Token") ?: ""
                    if (csrfTokenStatus.length == 8 && csrfTokenStatus.lowercase(Locale.ROOT).compareTo("required".lowercase(Locale.ROOT)) == 0 && this.onlineOptions.csrfHeaderName != null) {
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
                    // Only 301, 302, 303, 306 and 307 are handled, and only toward the metadata
                    // document. A missing Location fails, and a redirect on the fifth attempt
                    // fails as a loop.
                    val headerOffset = request.headerOffset
                    var redirectUrl: String? = headerOffset.get("Location")
                    if (redirectUrl == null) {
                        throw this.createError("Missing redirect location for response with status " + StringUtils.toRadixString(attempt, 10) + ".")
                    }

                    if (attemptCount == 5) {
                        throw this.createError("Possible redirect loop: $redirectUrl")
                    }

                    if (!StringUtils.endsWith(redirectUrl, "/\$metadata")) {
                        throw this.createError("Cannot handle redirect as it is not for service metadata: $redirectUrl")
                    }

                    val redirectServiceRoot: String = StringUtils.substring(0, redirectUrl.length - 9, redirectUrl)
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

                // Any other status, including errors, is returned to the caller, which checks it.
                return
            } catch (e: Exception) {
                // Any exception closes the request before it is rethrown; closeRequest only acts
                // on open requests, so the callers' own finally blocks closing it again have no
                // further effect.
                this.closeRequest(request)
                throw e
            }
        }
    }
    lateinit var defaultHeaders2: CaseInsensitiveHeaders
    lateinit var entityReader: LongStatistics

    /**
     * Updates the entity at the service, either directly or through a change set.
     */
    override fun updateEntity(entity: Entity, headers: CaseInsensitiveHeaders, options: RequestOptions) {
        // A new entity (flag 1) needs key values or an edit link before it can be updated; flag 1
        // is then cleared.
        if (entity.hasStateFlag(1)) {
            // A new entity can only be updated once its key or edit link is known.
            if (!entity.hasKeyValues() && entity.editLink == null) {
                val typeName = entity.entityType.name
                val buffer = ByteCharBuffer((typeName?.length ?: 4) + 60, 1)
                buffer.append("Cannot update a new ")
                buffer.append(typeName)
                buffer.append(" because the primary key is unavailable.")
                throw UsageErrors.of(buffer.toString())
            }
            entity.setStateFlag(1, false)
        }
        // Nothing is sent, and only a debug line is written, when there is no flag 134217728, no
        // change flag 32, no forceUpdate and no changed property.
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
        if (!options.isInBatch()) {
            // Outside a batch the CSRF token is settled first.
            ensureCsrfToken()
        }
        val version = resolveStatus()
        val method: String
        // Partial updates use MERGE up to version 300 and PATCH above it, unless updateMode is
        // REPLACE; otherwise PUT. Example: version 200 gives MERGE, version 400 gives PATCH.
        if (serviceOptions.partialUpdate && options.updateMode != UpdateMode.REPLACE) {
            method = if (version <= 300) "MERGE" else "PATCH"
        } else {
            method = "PUT"
        }
        // Methods the service can't take directly are sent as POST with a method header.
        var tunnel = (method.length == 5 && method.compareTo("MERGE") == 0) || capabilities.tunneledMethods.contains(method)
        // MERGE, or any method in the tunneled list, goes out as POST with an override header,
        // except inside a change set.
        if (tunnel && options.inChangeSet) {
            tunnel = false
        }
        val isVersion3 = version <= 300
        // Outside a batch, useBatch, or a tunneled method above version 300 with
        // batchTunneledRequests, sends the update through a new change set and executeChangeSet.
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
                // The entity is marked as updated (flag 2 off, 4 on) and added with its headers
                // and options.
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
        // Any method other than PUT sets context flag 2.
        if (method.compareTo("PUT") != 0) {
            dataContext.flags = dataContext.flags or 2
        }
        // Change flag 32 marks a deep update: the expand items' properties become the paths for
        // DeepUpdateWalk.markForUpdate, and change flag 64 adds context flag 0x200000.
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
                DeepUpdateWalk.markForUpdate(entity, values, state, entity.hasChangeFlag(64), paths)
            }
            if (entity.hasChangeFlag(64)) {
                dataContext.flags = dataContext.flags or 0x200000
            }
        }
        // Inside a batch the URL is relative, with an empty base in a change set and the service
        // path otherwise; outside, it uses the full service URL. buildRequestUrl prefers the media
        // link.
        val url = buildRequestUrl(
            dataContext,
            entity,
            if (options.isInBatch()) (if (options.inChangeSet) "" else getServicePath()) else getServiceUrl()
        )
        val request: HttpRequest
        // A tunneled method goes out as POST with capabilities.methodHeader naming it, PATCH being
        // named MERGE at version 300.
        if (tunnel) {
            request = createRequest("POST", url, options)
            val tunneledMethod = if (version == 300 && method.length == 5 && method.compareTo("PATCH") == 0) "MERGE" else method
            request.setHeader(capabilities.methodHeader, tunneledMethod)
        } else {
            request = createRequest(method, url, options)
        }
        val json = JsonValues.toBody(entity, dataContext)
        // A null body is sent as the text "null".
        val body = if (json == null) "null" else StringUtils.toJson(json)
        val contentType = getContentType()
        val start = StringUtils.currentTime()
        try {
            if (!options.rawContent) {
                request.setHeader("Content-Type", contentType)
                request.setHeader("Accept", contentType)
                val etag = entity.etag
                if (etag != null && serviceOptions.sendIfMatch) {
                    request.setHeader("If-Match", etag)
                }
                // Version 400 and above use return=minimal or return=representation; older
                // versions use return-no-content or return-content.
                val minimal = options.preferNoContent()
                request.setHeader(
                    "Prefer",
                    if (version >= 400) (if (minimal) "return=minimal" else "return=representation")
                    else (if (minimal) "return-no-content" else "return-content")
                )
                setVersionHeaders(request.requestHeaders)
                request.body = body
            }
            // prepareOnly only adds the caller's headers and returns; finally still closes the
            // request and clears the flags.
            if (options.prepareOnly) {
                request.requestHeaders.addAll(headers)
                return
            }
            // With rawContent nothing is sent here, so the status already on the request is
            // checked.
            if (!options.rawContent) {
                executeRequest(request, headers, options)
            }
            val status = request.statusCode
            if (status < 200 || status > 299) {
                throw buildResponseException(request)
            }
            pruneMarkedEntries(entity)
            // Flag 67108864 is set when the status reaches updateStatusThreshold and the threshold
            // is not 0: threshold 200 with status 204 sets it, threshold 0 never does.
            entity.setStateFlag(67108864, status >= serviceOptions.updateStatusThreshold && serviceOptions.updateStatusThreshold != 0)
            // The ETag is replaced by the response's, which may be null.
            entity.setETag(request.responseHeaders.get("ETag"))
            val text = request.responseText()
            if (text.length != 0) {
                // A returned body is merged with keyAdding false, so collections are paired by
                // key.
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
            // The entity ends as existing and updated: flags 1 and 2 off, 4 on, not ephemeral,
            // with modifications flushed across its tree.
            entity.setStateFlag(1, false)
            entity.setStateFlag(2, false)
            entity.setStateFlag(4, true)
            entity.setEphemeral(false)
            resetEntityTree(entity)
        } finally {
            closeRequest(request)
            if (!options.isInBatch()) {
                val end = StringUtils.currentTime()
                entitySet.metrics.onlineUpdateEntityTime_.add(end - start)
            }
            // Flag clearing runs on every outcome, including failures and prepareOnly.
            clearFlagsRecursive(entity)
        }
    }

    fun setMetadata(value: ServiceModel) {
        // Runs under the provider lock, the lock loadMetadata and getState also take.
        synchronized(this) {
            requireNotNull(value)
            val registered = synchronized(this) {
                closed
            }
            // When a model is already registered, this provider's entry is removed from
            // metadata0's owner list under the model's own lock; only the first matching entry is
            // removed.
            if (registered) {
                // Unregister from the previous model.
                val model = this.metadata0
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
            // The provider registers with the new model, and metadata is assigned with
            // applyingMetadata set so the property setter does not call back into this method.
            value.registerCsdlOwner(this)
            synchronized(this) {
                val applying = applyingMetadata
                applyingMetadata = true
                try {
                    this.metadata = value
                } finally {
                    applyingMetadata = applying
                }
            }
            this.closed = true
            // The model's version becomes the fallback version of resolveStatus.
            requestCount = value.version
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
                // gzip support needs an AcceptableEncodings collection containing "gzip"; without
                // the annotation resolved is false.
                val gzip = if (encodingValue is ValueCollection) S3.a(encodingValue).contains("gzip") else false
                capabilities.resolved = gzip
                // If Delete with client ID support is true, we know that the service is capable of using
                // PATCH for update and does not support the PUT fallback pattern.
                val clientIdFallback = container.metadata.findAnnotation("Org.OData.Repeatability.V1.DeleteWithClientIDSupported")
                if (clientIdFallback != null) {
                    val supported = clientIdFallback.value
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
                    // A deleteWithClientId that is already true stays true; otherwise it takes the
                    // annotation's boolean, and false for any other value type.
                    // deleteWithRequestId below follows the same rule.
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
        // Headers are set in three layers, later ones replacing earlier ones: provider defaults
        // including the CSRF token, this thread's headers, then the caller's. Example: a default
        // X-CSRF-Token "abc" and a caller value "xyz" send "xyz". Each layer is iterated over a
        // copy.
        val defaults = defaultHeaders2.immutableCopy()
        val defaultCount = defaults.size()
        for (i in 0 until defaultCount) {
            val entry = defaults.get(i)
            request.setHeader(entry.key, entry.value)
        }
        val local = failedRequests
        var threadHeaders = (local.threadLocal as ThreadLocal<*>).get()
        if (threadHeaders == null) {
            threadHeaders = CaseInsensitiveHeaders()
            // The per-thread set is created empty on first use.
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

    /**
     * Creates the entity at the service, either directly or through a change set.
     */
    override fun createEntity(entity: Entity, headers: CaseInsensitiveHeaders, options: RequestOptions) {
        loadMetadata()
        val entitySet = getEntitySet(entity)
        // An entity set with a media type must go through the media path unless rawContent is set.
        if (entitySet.entityType.hasStream && !options.rawContent) {
            throw UsageErrors.of("A media entity must be created by the createMedia function, not by the createEntity function.")
        }
        if (!options.isInBatch()) {
            ensureCsrfToken()
        }
        if (!options.isInBatch()) {
            // Outside a batch, useBatch sends the create as a single change set.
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
        val json = JsonValues.toBody(entity, dataContext)
        val body = if (json == null) "null" else StringUtils.toJson(json)
        val contentType = getContentType()
        // The POST goes to the entity set path under the same base rules as updateEntity.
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
                // Versions below 400 add deep-children to return-content; otherwise the Prefer
                // values match those of updateEntity.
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
            // After success, marked children are pruned and bit 1 of stateFlags is cleared across
            // the tree.
            pruneMarkedEntries(entity)
            clearDirtyRecursive(entity)
            val entityId = request.responseHeaders.get("OData-EntityId")
            if (entityId != null) {
                entity.entityId = entityId
            }
            // The Location header is required and sets the keys or the media link; a non-empty
            // body merged below then copies its own links over these.
            resolveCreatedLocation(dataContext, entity, request.responseHeaders.get("Location"))
            entity.setStateFlag(67108864, status >= serviceOptions.createStatusThreshold && serviceOptions.createStatusThreshold != 0)
            entity.setETag(request.responseHeaders.get("ETag"))
            val text = request.responseText()
            if (text.length != 0) {
                // keyAdding true pairs equal-size collections by position.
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
            // The entity ends as created: flag 1 off, 2 on, 4 off, not ephemeral, modifications
            // flushed.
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

    /**
     * Stores this thread's gzip counter, which getGzipSize reads back.
     */
    fun setTimeoutMillis(timeout: Long) {
        batchResponses.setValue(Int64Values.of(timeout))
    }
    var state: Int = 0

    /**
     * Deletes the entity at the service; deleteEntity forwards here.
     */
    override fun visitLeaf(entity: Entity, entityHeaders: CaseInsensitiveHeaders, entityOptions: RequestOptions) {
        // A new entity needs a complete key or a media link, the two things buildRequestUrl can
        // address it by.
        if (entity.hasStateFlag(1)) {
            if (!entity.hasCompleteKey() && entity.mediaLink == null) {
                val typeName = entity.entityType.name
                val message = ByteCharBuffer((if (typeName == null) 4 else typeName.length) + 60, 1)
                message.appendString("Cannot delete a new ")
                message.appendString(typeName)
                message.appendString(" because the primary key is unavailable.")
                throw UsageErrors.of(message.toString())
            }
            entity.setStateFlag(1, false)
        }
        loadMetadata()
        val entitySet = getEntitySet(entity)
        if (!entityOptions.isReadOrWrite()) {
            ensureCsrfToken()
        }
        // When overridesMethod("DELETE") holds, the delete goes out as POST with the X-HTTP-Method
        // header set to DELETE.
        val supportsSpecialDelete = this.capabilities.parts.overridesMethod("DELETE")
        // Batch requests, or an overridden DELETE with batchOverriddenMethods, go through a change
        // set instead.
        if (!entityOptions.isReadOrWrite() && (entityOptions.isBatchRequest() || supportsSpecialDelete && this.serviceOptions.batchOverriddenMethods)) {
            // Send the delete through a change set
            val changeSet = ChangeSet()
            val requests = changeSet.requests
            val count = requests.size()
            var index = 0
            // The change set is new, so count is 0 and the first pass appends the entity, with
            // flags 2 and 4 cleared and ephemeral set, together with its headers and options.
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
        // Under isReadOrWrite the base is empty when relativeUrl is set, else the service path;
        // otherwise it is the full service URL.
        val url = buildRequestUrl(
            context,
            entity,
            if (entityOptions.isReadOrWrite()) (if (entityOptions.relativeUrl) "" else getServicePath()) else getServiceUrl()
        )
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
        val startTime: Long
        startTime = StringUtils.currentTime()
        try {
            // skipSend leaves out If-Match and the version headers; If-Match needs both an ETag
            // and useETags.
            if (!entityOptions.skipSend) {
                val eTag = entity.eTag
                if (eTag != null && this.serviceOptions.useETags) {
                    request.setHeader("If-Match", eTag)
                }
                setVersionHeaders(request.requestHeaders)
            }
            // collectHeaders only copies the caller's headers into the request and returns without
            // sending; finally still closes it.
            if (entityOptions.collectHeaders) {
                request.requestHeaders.addAll(entityHeaders)
                return
            } else {
                if (!entityOptions.skipSend) {
                    executeRequest(request, entityHeaders, entityOptions)
                }
                val statusCode = request.statusCode
                if (statusCode < 200 || statusCode > 299) {
                    throw buildResponseException(
                        request
                    )
                }
            }
            // After a 2xx the entity is no longer new, created or updated, and becomes ephemeral.
            entity.setStateFlag(1, false)
            entity.setStateFlag(2, false)
            entity.setStateFlag(4, false)
            entity.setEphemeral(true)
        } finally {
            closeRequest(request)
            if (!entityOptions.isReadOrWrite()) {
                val endTime: Long
                endTime = StringUtils.currentTime()
                entitySet.metrics.onlineDeleteEntityTime_.record(endTime - startTime)
            }
        }
    }

    /**
     * Runs a query, a function import, or a batch-only placeholder, and returns its result.
     */
    override fun evaluate(
        query: QueryBuilder,
        queryHeaders: CaseInsensitiveHeaders,
        queryOptions: RequestOptions
    ): QueryResult {
        var result: DataValue? = null
        val resourcePath = query.resourceLocation
        val methodDecl = query.methodCall
        // A batch request runs the query alone in a new batch and returns its stored result. A
        // missing result becomes a QueryResult with a usage error, hinting at continue-on-error
        // when the batch was open.
        if (!queryOptions.isReadOrWrite() && queryOptions.isBatchRequest()) {
            val batch = ChangeRequestBatch()
            batch.queries.add(query)
            batch.headers.add(queryHeaders)
            batch.options.add(queryOptions)
            executeBatch(batch, CaseInsensitiveHeaders.EMPTY, RequestOptions.DEFAULT)
            return synchronized(batch) {
                val m_idx = batch.indexOfQuery(query, Int.MIN_VALUE)
                if (m_idx >= batch.operations.size()) {
                    val message = StringUtils.concat(
                        StringUtils.concat("Response is missing query result at index ", StringUtils.formatInt(m_idx, 10)),
                        "."
                    )
                    return QueryResult(
                        query,
                        null,
                        UsageErrors.of(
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

        // Counters start at zero so the metrics recorded in finally cover only this query.
        setTimeoutMillis(0L)
        setConnectTimeout(0L)
        setReadTimeout(0L)
        ensureInitialized()
        val entityCountOne = query.getKey()
        val entitySetRef = query.getEntitySet()

        val eTagCell = TaggedHolder(8, false)
        // Further pages are followed after the read only when the query has no skip and
        // expandAfterRead is on.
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
                    // A navigation path supplies its type; with a key or index the item type of a
                    // collection is used, anything else is UNKNOWN and fails with a message asking
                    // for expect(...).
                    if (navigation != null) {
                        returnType = navigation.dataType
                        if (expression.key != null || expression.index != null) {
                            returnType =
                                if (returnType.isCollection()) returnType.getItemType() else EdmTypeDescriptor.UNKNOWN
                        }
                    } else {
                        returnType = EdmTypeDescriptor.UNKNOWN
                    }
                    if (returnType === EdmTypeDescriptor.UNKNOWN) {
                        throw QueryErrors.withMessage(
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
                    // The context is rebuilt for the entity set the path leads to, or
                    // EntitySet.EMPTY.
                    context = newRequest(targetSet)
                } else if (!entitySet.isSingleton && !query.hasSelect && entityCountOne == null) {
                    returnType = CollectionTypes.listOf(returnType)
                }

                var headers: CaseInsensitiveHeaders = queryHeaders
                val skip = query.skip
                // skip is sent as a page size on a copy of the headers, leaving the caller's
                // unchanged; 50 adds "odata.maxpagesize=50" to Prefer.
                if (skip != null) {
                    val pageSize = skip.toInt()
                    headers = queryHeaders.copy()
                    addPreference(headers, StringUtils.concat("odata.maxpagesize=", StringUtils.formatInt(pageSize, 10)))
                }

                // hasTop reads a raw value instead of JSON.
                if (query.hasTop) {
                    val resultData = readRawValue(
                        pathWithLocator,
                        EdmKinds.RAW_VALUE_TYPE,
                        headers,
                        queryOptions
                    )
                    result = resultData
                } else {
                    // eTagCell receives the response headers, which fill a missing ETag below.
                    val jContent =
                        fetchRawValue(pathWithLocator, returnType, null as String?, headers, queryOptions, eTagCell)
                    StringUtils.currentTime()
                    result = JsonValues.readResponse(jContent, returnType, context)
                    StringUtils.currentTime()
                    if (executeQueryIncludingExpands) {
                        expandEntities(result, context, headers, queryOptions)
                    }
                }
            } finally {
                // Metrics are recorded on every outcome: read time for a keyed query, query time
                // otherwise, bytes, gzip bytes when non-zero, and row count for an
                // EntityCollection.
                val endTime = StringUtils.currentTime()
                if (query.getKey() != null) {
                    entitySet.metrics.onlineReadEntityTime_.record(endTime - requestStartTime)
                } else {
                    entitySet.metrics.onlineExecuteQueryTime_.record(endTime - requestStartTime)
                }
                entitySet.metrics.onlineQueryResultBytes_.record(getFetchSize())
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
                // A query built for a batch or change set must not carry its own headers or
                // options; both are compared by identity with EMPTY and DEFAULT.
                if (queryHeaders !== CaseInsensitiveHeaders.EMPTY) {
                    throw UsageException().apply {
                        message = "The request 'headers' should be specified when adding the request to a RequestBatch (or a ChangeSet), not when constructing the query."
                    }
                }
                if (queryOptions !== RequestOptions.DEFAULT) {
                    throw UsageException().apply {
                        message = "The request 'options' should be specified when adding the request to a RequestBatch (or a ChangeSet), not when constructing the query."
                    }
                }
                // The flag is cleared before the placeholder result is returned.
                query.depth = query.depth and 262144.inv()

                val returnType = operation.returnType
                // No request is sent. j.d supplies the result only for a known return type of a
                // non-composable method or a collection return type; otherwise the result is null.
                if (!operation.composable || operation.returnType.isCollection()) {
                    if (returnType !== EdmTypeDescriptor.UNKNOWN) {
                        result = j.d(returnType)
                    }
                }
                return QueryResult(query, result)
            }
            // Methods not bound to GET settle the CSRF token first.
            if ("GET" != operation.bindingName) {
                ensureCsrfToken()
            }
            val entitySet = operation.entitySet
            val context = newRequest(if (entitySet != null) entitySet else EntitySet.EMPTY)
            // The base URL follows the same rules as in visitLeaf.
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
            val headers = eTagCell.b as CaseInsensitiveHeaders?
            if (headers != null && result.eTag == null) {
                result.setETag(headers.getOriginalName("ETag"))
            }
        }

        val queryResult = QueryResult(query, result)
        val filters = query.filters
        val noFilters = filters == null || filters.size() == 0
        val countSpec = query.countSpec
        // Post-processing runs only when the query has no filters and no count grouping.
        if (!(countSpec != null && countSpec.groupingPaths.isNotEmpty()) && noFilters) {
            QueryResult.postProcess(queryResult._query_, queryResult.getResult())
        }
        return queryResult

    }

    /**
     * Stores this thread's byte counter, which getFetchSize reads back.
     */
    fun setConnectTimeout(timeout: Long) {
        changeRequests.set(Int64Values.of(timeout))
    }

    /**
     * Stores this thread's time counter, which getFetchTime reads back.
     */
    fun setReadTimeout(timeout: Long) {
        entitySets.set(Int64Values.of(timeout))
    }

    /** Configure OData headers for actual version and for maximum version.  */
    fun setVersionHeaders(headers: CaseInsensitiveHeaders) {
        val versionNumber = resolveStatus()
        // The version is divided by 100 and formatted, then one trailing "0" is dropped, so a
        // formatted "4.00" becomes "4.0".
        var versionString =
            StringUtils.formatDecimal(2, (versionNumber.toDouble() / 100))
        if (StringUtils.endsWith(versionString, "0")) versionString =
            StringUtils.substring(0, versionString.length - 1, versionString)
        // Version 400 and above use the OData-Version pair, older versions the DataServiceVersion
        // pair, each with the same value as the maximum.
        if (versionNumber >= 400) {    // OData v4 headers
            headers.set("OData-Version", versionString)
            headers.set("OData-MaxVersion", versionString)
        } else {
            headers.set("DataServiceVersion", versionString)
            headers.set("MaxDataServiceVersion", versionString)
        }
    }

	fun traceResponse(response: HttpResponse, content: String, traceID: String) {
		synchronized(this) {}
	}

	/**
	 * Sends a change set as the only request of a new batch with empty headers and
	 * DEFAULT_PROCESSING options.
	 */
	@Throws(DataServiceException::class)
	override fun executeChangeSet(changeSet: ChangeSet) {
		val requestHeaders = CaseInsensitiveHeaders.EMPTY
		val requestOptions = RequestOptions.DEFAULT_PROCESSING
		val changeRequestList = ChangeRequestBatch()
		// An empty change set is not added, so executeBatch only logs an empty batch.
		if (changeSet.requests.size() != 0) {
			changeRequestList.requests.add(changeSet)
			changeRequestList.changeSetRequests.add(requestHeaders)
			changeRequestList.pendingRequests.add(requestOptions)
		}
		executeBatch(changeRequestList, requestHeaders, requestOptions)
		// A batch-level error is thrown first, then the change set's own error.
		val batchResponseException = changeRequestList.lastError_
		if (batchResponseException != null) {
			throw batchResponseException
		}
		val changeSetError = changeSet.error
		if (changeSetError != null) {
			throw changeSetError
		}
	}

	/**
	 * Sets a single-valued navigation link of entity to targetEntity with a PUT to its link URL.
	 */
	@Throws(DataServiceException::class)
	override fun updateLinksForAssociation(entity: Entity,
										   navigationProperty: Property2,
										   targetEntity: Entity,
										   headers: CaseInsensitiveHeaders,
										   options: RequestOptions) {
		if (!options.isReadOrWrite()) {
			// Outside isReadOrWrite mode, useBatch sends the link change as a change set.
			if (options.useBatch) {
				// handle batch operation
				val changeSet = ChangeSet()
				changeSet.updateLink(entity, navigationProperty, targetEntity, headers, options)
				executeChangeSet(changeSet)
				return
			}
		}
		loadMetadata()
		// Collection-valued navigation properties are rejected.
		if (navigationProperty.dataType.isList()) {
			val messagePart = navigationProperty.name
			val typeName = entity.entityType.name
			// the capacity counts 4 characters ("null") for a missing name
			val buffer = Messages.builder("The updateLink function cannot be used with one-to-many or many-to-many relationship '",
					(messagePart?.length ?: 4) + 104 + (typeName?.length ?: 4) + 2, messagePart, "' in entity type '", typeName)
			buffer.append("'.")
			val message = buffer.toString()
			val exception: ExceptionBase = UsageException()
			exception.message = message
			throw exception
		}
		ensureCsrfToken()

		val entitySet = getEntitySet(entity)
		val connectionState = this.serviceOptions
		val nameResolution = capabilities
		// If PUT is in the override list, it is tunneled: through a change set when tunnelInBatch
		// is on, else as POST with the override header.
		val tunneling = nameResolution.parts.contains("PUT")
		if (!options.isReadOrWrite() &&
			tunneling &&
			connectionState.tunnelInBatch
		) {
			// a tunneled PUT is sent as part of a change set
			val changeSet = ChangeSet()
			changeSet.updateLink(entity, navigationProperty, targetEntity, headers, options)
			executeChangeSet(changeSet)
			return
		}
		val database = EntitySetBinding(this)
		database.bind(entitySet, null)
		database.prepare()
		val associationSetName = navigationProperty.urlName
		val base = buildRequestUrl(database, entity, if (options.isReadOrWrite()) (if (options.useRelativePath) "" else servicePath()) else serviceUrl)
		val statusCode = database.version
		// Link URL by version: below 400 "/$links/<name>", from 400 "/<name>/$ref". Example: base
		// ".../Orders(1)" and "Customer" give ".../Orders(1)/$links/Customer" or
		// ".../Orders(1)/Customer/$ref".
		val sourceEntitySetName = StringUtils.concatPath(base, if (statusCode < 400) "/\$links" else "", "/", associationSetName, if (statusCode >= 400) "/\$ref" else "")
		val request: HttpRequest
		if (tunneling) {
			request = createRequest("POST", sourceEntitySetName, options)
			request.setHeader(nameResolution.name, "PUT")
		}
		else {
			request = createRequest("PUT", sourceEntitySetName, options)
		}
		val startTimeStamp = StringUtils.now()
		try {
			if (!options.skipSend) {
				ensureInitialized()
				// Version 300 uses the verbose JSON type.
				request.setHeader("Content-Type", if (resolveStatus() == 300) "application/json;odata=verbose" else "application/json")
				setVersionHeaders(request.requestHeaders)
				ensureInitialized()
				request.body = JsonValues.linkBody(targetEntity, database).toString()
			}
			// captureOnly copies the caller's headers and returns without sending.
			if (options.captureOnly) {
				request.requestHeaders.addAll(headers)
				return
			}
			if (!options.skipSend) {
				executeRequest(request, headers, options)
			}
			// checkResponse throws for a non-2xx status and otherwise closes the request.
			checkResponse(request)
		} finally {
			// add timing
			if (!options.isReadOrWrite()) {
				// Outside isReadOrWrite mode the time goes to the entity set's metric and to one
				// named "online:<service>.<set>/<property>" with updateLinkTime.
				val endTimeStamp = StringUtils.now()
				val elapsedTime = (endTimeStamp - startTimeStamp)
				entitySet.metrics.onlineUpdateLinkTime_.add(elapsedTime)
				MetricStatistics.timeMetric(StringUtils.concat("online:", serviceName, ".", entitySet.name, "/", navigationProperty.name), "updateLinkTime").add(elapsedTime)
			}
		}
	}

	fun ensureInitialized() {
	}

	/**
	 * Returns the Content-Type header value for non-batch requests.
	 */
	val contentType: String
		get() {
			// Version 300 uses the verbose JSON type and every other version plain
			// application/json; the same value serves as Content-Type and Accept.
			ensureInitialized()
			return if (resolveStatus() == 300) "application/json;odata=verbose" else "application/json"
		}

	/**
	 * Throws the response's exception for a status outside 200..299, otherwise closes the request.
	 *
	 * @param request the HTTP request to inspect
	 * @throws DataServiceException if there is an error response
	 */
	@Throws(DataServiceException::class)
	fun checkResponse(request: HttpRequest) {
		val statusCode = request.statusCode
		if (statusCode < 200 || statusCode > 299) {
			throw buildResponseException(request)
		}
		closeRequest(request)
	}

	/**
	 * Adds repeatability headers built from the options' requestID and firstSent.
	 */
	fun addRepeatabilityHeaders(request: HttpRequest, options: RequestOptions) {
		val state: ConnectionState = serviceOptions
		val sendRepeatabilityHeaders = state.repeatableRequests
		val repeatableRequestId = options.requestID
		val repeatabilityFirstSent = options.firstSent
		// Nothing is added when repeatableRequests is off or neither requestID nor firstSent is
		// given; exactly one of them given is a usage error.
		if (!sendRepeatabilityHeaders || (repeatableRequestId == null && repeatabilityFirstSent == null)) {
			// if sending repeatability headers not needed, or it is null, proceed further
			return
		}

		repeatableRequestId ?:
		throw UsageErrors.of("RequestOptions.firstSent is non-null but RequestOptions.requestID is null. Cannot send a repeatable request!")

		repeatabilityFirstSent ?:
		throw UsageErrors.of("RequestOptions.requestID is non-null but RequestOptions.firstSent is null. Cannot send a repeatable request!")

		val methodVerb = request.method
		// Only DELETE, PATCH, POST and PUT carry repeatability headers.
		if (!StringUtils.equal(methodVerb, "DELETE") && !StringUtils.equal(methodVerb, "PATCH") &&
			!StringUtils.equal(methodVerb, "POST") && !StringUtils.equal(methodVerb, "PUT")) {
			// if sending repeatability headers not needed, proceed further
			return
		}

		var useMiniApp: Boolean = state.legacyRepeatabilityHeaders
		var useDeployment: Boolean = state.standardRepeatabilityHeaders
		// With neither header style chosen, the standard style is used and saved into the options
		// for later requests.
		if (!useMiniApp && !useDeployment) {
			useDeployment = true
			state.standardRepeatabilityHeaders = true
		}
		// The legacy style sends RequestID in lower case; the standard style sends
		// Repeatability-Request-ID.
		if (useMiniApp) {
			request.setHeader("RequestID", StringUtils.format(repeatableRequestId.value.data).lowercase(Locale.ROOT))
		}
		if (useDeployment) {
			request.setHeader("Repeatability-Request-ID", repeatableRequestId.value.text())
		}
		val year = repeatabilityFirstSent.year
		val month = repeatabilityFirstSent.month
		val day = repeatabilityFirstSent.day
		val hour = repeatabilityFirstSent.hour
		val minute = repeatabilityFirstSent.minute
		val second = repeatabilityFirstSent.second

		// Each field of firstSent is range-checked and reported through assertionFailed when out
		// of range.
		if (year !in 0..9999) {
			StringUtils.assertionFailed("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/HttpDateTime.xs:96:9")
		}
		if (month !in 1..12) {
			StringUtils.assertionFailed("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/HttpDateTime.xs:97:9")
		}
		val dayValid = if (day >= 1) {
			if (month !in 1..12) {
				StringUtils.assertionFailed("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/DateNumber.xs:17:9")
			}
			// number of days in the month, taking leap years into account
			val daysInMonth = when (month.toInt()) {
				1, 3, 5, 7, 8, 10, 12 -> 31
				// Leap years are divisible by 4 and not by 100, or by 400: 2000 gives 29 days and
				// 1900 gives 28, so 1900-02-29 fails the check.
				2 -> if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) 29 else 28
				4, 6, 9, 11 -> 30
				else -> 0
			}
			day <= daysInMonth
		}
		else {
			false
		}
		if (!dayValid) {
			StringUtils.assertionFailed("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/HttpDateTime.xs:98:9")
		}
		if (hour !in 0..23) {
			StringUtils.assertionFailed("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/HttpDateTime.xs:99:9")
		}
		if (minute !in 0..59) {
			StringUtils.assertionFailed("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/HttpDateTime.xs:100:9")
		}
		if (second !in 0..59) {
			StringUtils.assertionFailed("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/HttpDateTime.xs:101:9")
		}
		// The checked fields become an HttpDate, sent as RepeatabilityCreation,
		// Repeatability-First-Sent or both, according to the styles chosen above.
		var dateTime = HttpDate()
		dateTime.month = month.toByte()
		dateTime.day = day.toByte()
		dateTime.hour = hour.toByte()
		dateTime.minute = minute.toByte()
		dateTime.second = second.toByte()
		dateTime.year = year
		var httpDate = dateTime.toString()
		if (useMiniApp) {
			request.setHeader("RepeatabilityCreation", httpDate)
		}
		if (useDeployment) {
			request.setHeader("Repeatability-First-Sent", httpDate)
		}
	}
	/**
	 * The requestTime metric, assigned in the second init block.
	 */
	@JvmField var timer: RequestTimer

	/**
	 * Writes every item of a change set as a part of the nested multipart stream of a batch request.
	 */
	fun processChangeSet(batch: ChangeRequestBatch, changedStream: MultipartSink, changeSet: ChangeSet,
	                     requestHeaders: HttpHeaders, requestOptions: RequestOptions,
	                     changeSetTraceID: String)
	{
		// The change set opens with its own part carrying the request headers, marked cacheable;
		// the changes then go into the nested stream.
		val request0 = HttpMessage()
		request0.headers = requestHeaders
		request0.cacheable = true
		changedStream.writePart(request0)

		val innerStream = changedStream.innerStream_
		for (changeNumber in 0 until changeSet.queries.size)
		{
			// formats holds each change's headers, parallel to queries; a wrong type fails with a
			// cast error.
			val changeHeader = changeSet.formats[changeNumber]
			if (changeHeader !is HttpHeaders)
			{
				throw cannotCast(changeHeader, "com.sap.cloud.mobile.kotlin.odata.http.HttpHeaders")
			}
			val changeOptions = changeSet.getOptions(changeNumber)

			val traceID = "${changeSetTraceID}.${changeNumber+1}"	// 1-based counter

			val format = changeSet.isQuery(changeNumber)
			if (format)
			{
				val action = changeSet.getQuery(changeNumber)
				val call = action.methodCall ?: throw createError("Bad action call in batch (missing methodCall).")
				var entitySet = action.getEntitySet()
				if (entitySet == null) entitySet = EntitySet.EMPTY
				val dataContext = newRequest(entitySet)
				dataContext.setCompleted()
				// A body is written only for POST at version 300 or above; the method's binding
				// defaults to POST.
				val error = resolveStatus() >= 300
				val metadata = call.getMethod()
				var hasData = false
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
					content = stringOf(JsonValues.callBody(call, dataContext))
					hasData = true
				}
				// Accept is set only when the method returns something.
				val expectsResponse = metadata.getReturnType() != EdmTypeDescriptor.UNKNOWN
				if (expectsResponse)
				{
					headers.i("Accept", contentType)
				}
				val subRecord = MimePart.format(headers, traceID, path, method) // could throw
				innerStream.writePart(subRecord)

				if (hasData)
				{
					var encodedContent : ByteArray
					// An encoding failure becomes an encoding error with a fixed message.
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
				// Entity changes are written by writeChangeRequest, with the trace ID also serving
				// as the content ID.
				processChangeSetMedia(batch, innerStream, entity, changeHeader, changeOptions, traceID, traceID)
			}
			else if (changeSet.isLink(changeNumber))
			{
				val changedLink = changeSet.getLink(changeNumber)
				val cargo = HttpRequest()
				// The copied options make the link operation build its request into cargo with a
				// relative path instead of sending it; cargo's headers, URL, method and body are
				// then written as the part.
				val actualOptions = changeOptions.copy()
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
							// Deleting the stream that is the entity info of an abstract type is
							// refused; deleteEntity removes such an entity.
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
							// Properties named like the stream property are collected; none, or a
							// first one that is not nullable, refuses the delete.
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
							EntityWrites.track(getState(), newRequestBuilder(), entity, null)

							// A method the service does not accept directly is sent as POST with an override header
							val removeAllowed = capabilities.parts.allowsMethod("DELETE")
							// Outside isReadOrWrite mode, batched options, or an allowed DELETE
							// with batchSupported, send the delete through a nested change set.
							if (!actualOptions.isReadOrWrite() && (actualOptions.batched || (removeAllowed && serviceOptions.batchSupported)))
							{
								val empty = ChangeSet()
								val empty2 = EntityFactory.create(EntityType.UNDEFINED_TYPE)
								empty.deleteLink(entity, streamLink.getStreamProperty(), empty2, changeHeader, actualOptions)
								executeRequest(empty)
								return@finish
							}

							// The edit link, else the link's name read under its lock, addresses
							// the stream; having neither fails.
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
							// When allowsMethod("DELETE") holds, the delete goes out as POST with
							// the method header.
							val request = if (removeAllowed) createRequest("POST", path, actualOptions).apply { setHeader(capabilities.methodHeader, "DELETE") } else createRequest("DELETE", path, actualOptions)
							val duration1 = MetricStatistics.timeMetric("online:${this.serviceName}/${streamLink.getPath()}", "deleteStreamTime")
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

								// When only building, the change headers are copied into the
								// request instead of sending; after a send the link's ETag is
								// cleared.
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

									streamLink.entityTag = null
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
						else
						{
							val streamLinkContent = streamLink.content
							// Uploads need inline content; the error names uploadMedia for the
							// entity's own media and uploadStream otherwise.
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

							val cargoForContent = ByteStreamFactory.of(streamLinkContent)
							cargoForContent.contentType = streamLink.mediaType
							loadMetadata()
							if (!actualOptions.isReadOrWrite())
							{
								ensureCsrfToken()
							}
							val currentEntitySet = getEntitySet(entity) // could throw
							EntityWrites.track(getState(), newRequestBuilder(), entity, null)
							val streamEntityType = entity.entityType

							// A method the service does not accept directly is sent as POST with an override header
							val removeAllowed = capabilities.parts.allowsMethod("PUT")

							if (!actualOptions.isReadOrWrite() && (actualOptions.batched || (removeAllowed && serviceOptions.batchSupported)))
							{
								val empty = ChangeSet()
								val empty2 = EntityFactory.create(EntityType.UNDEFINED_TYPE)
								// For the nested change set the link itself carries the bytes and
								// the media type.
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
								// The address is the entity URL plus "/$value" for an abstract
								// type's own media, else plus the escaped property name, e.g.
								// ".../Photos(1)/$value".
								val url = buildRequestUrl(dataContext, entity, servicePath) // could throw
								path = url + "/" + theLink
							}
							else
							{
								path = servicePath + mediaLink
							}

							val request = if (removeAllowed) createRequest("POST", path, actualOptions).apply { setHeader(capabilities.methodHeader, "PUT") } else createRequest("PUT", path, actualOptions)

							// uploadMediaTime is used for the media property of an abstract type,
							// uploadStreamTime otherwise.
							val duration1 = if (streamEntityType.isAbstractType && streamLink.getStreamProperty() === streamEntityType.getMediaProperty()) MetricStatistics.timeMetric("online:${this.serviceName}/${streamLink.getPath()}", "uploadMediaTime")
									else MetricStatistics.timeMetric("online:${this.serviceName}/${streamLink.getPath()}", "uploadStreamTime")

							val start1 = nowNanos()

							try
							{
								var contentMediaType = ""

								if (!actualOptions.noHeaders)
								{
									// If-Match takes the content's ETag, else the link's;
									// Content-Type falls back to application/binary.
									val entityTag = cargoForContent.etag ?: streamLink.entityTag
									if (entityTag != null)
									{
										request.setHeader("If-Match", entityTag)
									}
									var contentType = cargoForContent.contentType ?: streamLink.mediaType
									if (contentType == null)
									{
										contentType = "application/binary"
									}
									// Building only buffers the bytes, since the part writer reads
									// cargo.requestBytes; a real send streams them.
									if (actualOptions.buildOnly)
									{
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
									// The content source is released after sending, whatever the
									// status.
									cargoForContent.pending = null

									val actualCode = request.statusCode
									if (actualCode < 200 || actualCode > 299)
									{
										throw buildResponseException(request)
									}
									// On success the new ETag and media type are stored on both
									// the link and the content.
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
						// A created link outside isReadOrWrite mode with batched options goes
						// through a nested change set: single-valued through updateLink,
						// collection-valued as a created ChangedLink.
						if (!actualOptions.isReadOrWrite())
						{
							if (actualOptions.batched)
							{
								val empty = ChangeSet()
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
									empty.queries.add(newLink)
									empty.formats.add(changeHeader)
									empty.requestOptions.add(actualOptions)
								}

								executeRequest(empty)
								return@finish
							}
						}

						loadMetadata()

						// Otherwise a single-valued link is set through updateLink, and a
						// collection link is added by POST to the link URL.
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
							// Same URL rule as updateLinksForAssociation, with the context's
							// documentSize compared against 400.
							val currentUrl = path + (if (version < 400) "/\$links" else "") + "/" + linkName + (if (version >= 400) "/\$ref" else "")
							val request = createRequest("POST", currentUrl, actualOptions)
							val start = nowNanos()
							try
							{
								if (!actualOptions.noHeaders)
								{
									ensureInitialized()
									request.setHeader("Content-Type", if (resolveStatus() == 300) "application/json;odata=verbose" else "application/json")
									setVersionHeaders(request.requestHeaders) // could throw
									ensureInitialized()
									request.requestText = JsonValues.linkBody(target, dataContext).toString()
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
								// Timing goes to the entity set's createLinkTime and to a
								// per-navigation metric.
								if (!actualOptions.isReadOrWrite())
								{
									val serviceTimeInNanos = nowNanos() - start
									timers.onlineCreateLinkTime_.record(serviceTimeInNanos)
									MetricStatistics.timeMetric("online:${this.serviceName}.${currentEntitySet.name}/${property.name}", "createLinkTime").record(serviceTimeInNanos)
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
						// A collection link needs a defined target to say which link to delete.
						if (isCollection && (target.entityType === EntityType.UNDEFINED_TYPE))
						{
							val exception: ExceptionBase = UsageException()
							exception.message = "The deleteLink function cannot be used with one-to-many relationship '${property.name}' in entity type '${entity.entityType.typeName}' when the target entity is undefined."
							throw exception
						}
						val currentUrl: String
						// From 400: "/<name>/$ref", plus "?$id=" and the target for collections;
						// below 400: "/$links/<name>", plus the target's key text for collections.
						if (dataContext.documentSize >= 400)
						{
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
								MetricStatistics.timeMetric("online:${this.serviceName}.${currentEntitySet.name}/${property.name}", "deleteLinkTime").record(serviceTimeInNanos)
							}
						}
					}
					}
				}
				// Every link change ends as one part built from cargo; deleted links have no body.
				val subRecord = MimePart.format(cargo.requestHeaders, traceID, cargo.url, cargo.method) // could throw
				innerStream.writePart(subRecord)

				if (!changedLink.deleted)
				{
					if (property.isStreamProperty())
					{
						// Stream uploads write bytes; other links write their JSON text as UTF-8.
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
				throw UndefinedException()
			}
		}
		// prepare completes the nested multipart of the change set.
		innerStream.prepare()
	}

    /**
     * Adds the request for the given entity to a change set in a batch request.
     * Entity state flags: 2 = created, 4 = updated, 8 = deleted.
     */
    fun writeChangeRequest(batch: ChangeRequestBatch, batchStream: MultipartSink, entity: Entity, headers: CaseInsensitiveHeaders,
                           requestOptions: RequestOptions, contentId: String, partId: String) {

        // The request is only captured here; its parts are written to the batch stream below.
        val partRequest: HttpRequest = HttpRequest()
        // The copy buffers content, captures the request into partRequest and uses relative URIs,
        // so the calls below build the request without sending it; the caller's options are not
        // modified.
        val options: RequestOptions = requestOptions.copy()
        options.bufferContent = true
        options.capturedRequest = partRequest
        options.relativeUri = true

        val entityType: EntityType = entity.entityType
        // A create of a media entity type is written from inline data; other creates, updates and
        // deletes go through createEntity, updateEntity and deleteEntity.
        val isMediaCreate: Boolean = entity.hasFlag(2) && entityType.isMedia
        if (entity.hasFlag(2)) {
            if (isMediaCreate) {
                run createMedia@{
                    val link: StreamLink = entity.streamLink()
                    val value: ByteArray? = link.inlineData
                    if (value == null) {
                        throw errorWithMessage("Stream link for createMedia call in change set is missing inline data for entity type: ${entity.entityType.name}")
                    } else {
                        // Use the provided inline data as the media.
                        val inlineData: OnlineInlineData = ByteStreamFactory.of(value)
                        inlineData.contentType = link.mediaType

                        // A copy taken before the upload is compared with the entity afterwards to
                        // decide on a follow-up update.
                        val original: Entity = snapshot(entity)
                        checkOpen()
                        val link2: StreamLink = entity.streamLink()
                        val entitySet: EntitySet = entitySetOf(entity)
                        ChangeTracker.track(serviceModel(), dataContext(), entity, null)

                        if (!entitySet.entityType().isMedia) {
                            // The entity type of the entity set is not a media entity type.
                            throw ErrorFactory.withMessage("A non-media entity must be created by the createEntity function, not by the createMedia function.")
                        }

                        if (!options.isBatchPart()) {
                            ensureConnected()
                        }
                        // When isBatchPart is off and inChangeSet is on, the inline data is stored
                        // on the link and sent through executeChangeSet.
                        if (!options.isBatchPart()) {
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
                            if (options.deferred) {
                                contentType = ""
                            } else {
                                var type: String? = inlineData.contentType
                                val defaultType: String = entity.streamLink().mediaType ?: "application/binary"
                                if (type == null) {
                                    type = defaultType
                                }
                                contentType = type

                                // bufferContent is on for this copy, so the bytes go into the
                                // body, and the branch further down only copies the caller's
                                // headers into the request.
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

                            // The sending path checks the status, then applies the entity ID,
                            // Location, ETag and the response body, or a reload, to the entity.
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
                                    // With no body, the request is closed first and the entity
                                    // reloaded through EntityLoader.
                                    closeRequest(
                                        f
                                    )

                                    // Load the entity, as the response has no body.
                                    EntityLoader(this).load(
                                        entity
                                    )
                                }

                                inlineData.readLink = link2.readLink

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
                            closeRequest(
                                f
                            )
                            timer.record(StringUtils.timeNow() - startTime)
                        }

                        // After a completed send, with refreshMediaEntities on, a changed entity
                        // gets a follow-up update and keeps flag 4.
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
            throw errorWithMessage("Bad Entity in batch (not created, updated or deleted).");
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
            // The captured request has already been written as a part from its headers, content
            // ID, URL and method; a media create then adds the captured bytes, and any other
            // non-delete part its body text as UTF-8.
            if (isMediaCreate) {
                val b: ByteArray =
                    partRequest.requestBytes!!;
                batchStream.writeBytes(b);
            } else {
                val text: String =
                    partRequest.bodyText!!;
                val bytes: ByteArray
                try {
                    bytes = text.toByteArray(Charsets.UTF_8)
                } catch (ex: Exception) {
                    throw StringUtils.encodingError("Cannot encode string to UTF-8 binary format. Some content must be invalid for UTF-8.")
                }
                batchStream.writeBytes(bytes);
            }
        }

        synchronized(this@OnlineODataProvider) {
        }
        // With refreshMediaEntities, a linked entity with changes is updated in the same change
        // set through its content ID: edit link "$1.2" for content ID "1.2", If-Match "*", part
        // "1.2B". Setting flag 4 leaves flags 2 and 4 both set, the pair processChangeSetResponse
        // checks before reading an extra patch part.
        if (isMediaCreate && serviceOptions.refreshMediaEntities) {
            val postedMLE: Entity =
                entity.linkedEntity();
            if (postedMLE.hasChangedProperties()) {
                // Update the posted media entity in the same change set, referring to it by content ID.
                postedMLE.editLink = "\$$contentId"
                postedMLE.setFlag(1, false)
                postedMLE.setFlag(4, true)
                val ifMatch: CaseInsensitiveHeaders = CaseInsensitiveHeaders()
                ifMatch.set("If-Match", "*")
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
            // Only an open request is closed; a response interceptor, when present, is attached
            // first.
            if (e.isOpen) {
                httpBridge.responseInterceptor?.let { rI: ResponseInterceptor ->
                    e.interceptor = rI
                    e.close()
                } ?: run {
                    e.close()
                }
            }
        } catch (e: Exception) {
            (logger() as LibraryLogger).error(
                "Error closing HTTP request",
                e,
                false
            )
        } finally {
            // This thread's current request is cleared and the request marked closed even when
            // closing failed; close errors are logged rather than thrown.
            currentRequest.set(null)
            e.isOpen = false
        }
    }
    /** Sends the change set on its own (executeChangeSet). */
    fun executeRequest(changeSet: ChangeSet) = executeChangeSet(changeSet)

    /** The library logger under the provider's prefixed logger. */
    fun logger(): StringUtils = logger.getLogger()

    /** The content type of the requests' JSON bodies and of the responses they accept. */
    @JvmName("contentTypeOf")
    fun getContentType(): String = contentType

    /** The service URI (serviceUri), as the request code names it. */
    @JvmName("serviceUrlOf")
    fun getServiceUrl(): String = serviceUri()

    /** The service path (servicePath), as the request code names it. */
    fun getServicePath(): String = servicePath()

    /** A context for the entity set (contextFor). */
    fun newRequest(entitySet: EntitySet): DataContext = contextFor(entitySet)

    /** A context for the entity set and expected entity type (createContext). */
    fun newRequestFor(entitySet: EntitySet, eT: EntityType?): DataContext = createContext(entitySet, eT)

    /** The logged exception for the message (errorWithMessage). */
    fun createError(text: String): DataServiceException = errorWithMessage(text)

    /** The exception for the request's error response (errorFromResponse). */
    fun buildResponseException(request: HttpRequest): DataServiceException = errorFromResponse(request)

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
        // Read under the provider lock, the same lock pingServer holds when it moves serviceRoot.
        synchronized(this@OnlineODataProvider) {
            val root: String? = serviceRoot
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

        // The context gets the resolved version when non-zero, flag 0x80 for case-insensitive
        // services, options 16384 and 4194304 off, and option 16777216 following
        // entitySet.hasStreams.
        val version: Int = dataVersion()
        val caseInsensitive: Boolean = serviceOptions.caseInsensitive
        // Creating a context loads the metadata if needed.
        loadMetadata()

        val binding: DataContext = OnlineDataContext(this)
        binding.bind(entitySet, eT)

        if (version != 0) {
            binding.dataVersion = version
        }

        if (caseInsensitive) {
            binding.flags = binding.flags or 0x80
        }

        binding.setOption(16384, false);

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
        // An empty status text is replaced by the standard reason phrase for the code.
        val codeText: String = if (defaultText.isEmpty()) HttpStatusText.reason(code) else defaultText

        val jsonText: String = StringUtils.trim(e.responseText())
        // The body is read before the request is closed.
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
            // An XML declaration must end in "?>" followed by another tag, and the first element
            // name must be "error" or end in ":error". Example: "<?xml ...?><m:error ...>" counts
            // as XML, "<html>" does not.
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
                        json.requireString("Message")
                    // Example: {"Message": "Boom", "x": 1} becomes {"error": {"message": "Boom",
                    // "innererror": {"x": 1}}}.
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
                    // A string error becomes code "" with that string as its message.
                    val newNode: JsonObject3 =
                        JsonObject3()
                    newNode.setString("code", "")
                    newNode.set("message", errorNode)

                    errorNode = newNode
                }

                if (errorNode !is JsonObject3) {
                    // Use an empty error code and the text of the node as message.
                    val newNode: JsonObject3 =
                        JsonObject3()
                    // Any other non-object, or a missing error member, becomes code "" with its
                    // text, or "null", as message.
                    newNode.setString("code", "")
                    newNode.setString("message", if (errorNode == null) "null" else StringUtils.stringify(errorNode))
                    errorNode = newNode
                }

                if (errorNode !is JsonObject3) {
                    throw StringUtils.castError(errorNode, "com.sap.cloud.mobile.kotlin.odata.json.JsonObject")
                }
                val castedErrorNode: JsonObject3 = errorNode
                // Details come from parseError with Content-Language as fallback language, and the
                // message becomes the error object's JSON text.
                val errorDetails: ErrorDetails =
                    parseErrorDetails(
                        castedErrorNode,
                        contentLanguage
                    )

                synchronized(this@OnlineODataProvider) {
                }
                exception.message = castedErrorNode.toString()
                exception.errorDetails = errorDetails
            } catch (e2: Exception) {
                // A body that fails to parse only logs a warning, and the exception keeps the
                // plain body text.
                logger().warning(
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
                // Details are only taken when the root is named "error"; its code and message
                // children are required, target and innererror optional.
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

                        // Each detail needs code and message children, and all of them share the
                        // response's Content-Language.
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
                            val target1: XmlElement? = detailNode.child("target")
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
                    exception.message = xmlErrorResponse.toString()
                    exception.errorDetails = details
                }
            } catch (e2: Exception) {
                logger().warning(
                    "Cannot parse XML error response",
                    e2,
                    true
                )
            }
        }

        // Log the error.
        var msg: String = "Error $code ($codeText); ${e.method} ${e.url}"
        // The log line reads like "Error 404 (Not Found); GET <url>", with the parsed message on a
        // new line when there is one.
        val responseText: String? = exception.message
        if ((responseText ?: "").length != 0) {
            msg = "$msg\n${exception.message}"
        }

        (logger() as LibraryLogger)
            .error(msg, null, false)
        val status: Int = exception.statusCode
        val errorDetails: ErrorDetails? = exception.errorDetails
        // The returned exception is a new one holding the status, the full log text and the parsed
        // details.
        val result: DataServiceException =
            ErrorFactory.withStatus(
                status,
                msg
            )
        result.errorDetails = errorDetails
        return result
    }
    /**
     * Logs the given message and creates a data service exception for it.
     * @param text The error message.
     * @return The exception.
     */
    fun errorWithMessage(text: String): DataServiceException {
        (logger() as LibraryLogger)
            .error(text, null, false)

        // The message is logged as an error before the exception is created.
        return ErrorFactory.withMessage(text)
    }
    /**
     * Logs and creates the exception for a login request that no handler has processed.
     * @return The exception with status 401.
     */
    fun loginRequestError(): DataServiceException {
        // The status is reported as 401 with a fixed message, logged under "Error 401" and its
        // reason phrase.
        val statusCode = 401
        val name = "The server responded with an SAP Cloud Security Login Request (status 200 with a custom login page). No handler/interceptor has been registered with the DataService to handle this case, so the response status has been changed to 401."

        if (name.isEmpty()) {
            val log: StringUtils = logger()
            val prefix = "Error $statusCode (${HttpStatusText.reason(statusCode)})"
            (log as LibraryLogger)
                .error(prefix, null, false)
        } else {
            val log: StringUtils = logger()
            val prefix = "Error $statusCode (${HttpStatusText.reason(statusCode)})"
            (log as LibraryLogger).error(
                "$prefix\n$name",
                null, false
            )
        }

        return ErrorFactory.withStatus(
            statusCode,
            name
        )
    }

    val batchHeaders: SharedRef = SharedRef(4)

    /**
     * The bridge held by nameResolution; createRequest takes its client and closeRequest its
     * response interceptor from it.
     */
    val httpBridge: HttpBridge get() = nameResolution.value

    val readTimer: Metric = Metric()

    val writeTimer: Metric = Metric()

    val batchTimer: Metric = Metric()

    /*
     * The provider's operations under the other names that its request paths call them by.
     */

    /** Creates an entity at the service (createEntity). */
    override fun visitValue(data: Entity, headers: CaseInsensitiveHeaders, options: RequestOptions) = createEntity(data, headers, options)

    /** Updates an entity at the service (updateEntity). */
    override fun visitNode(data: Entity, headers: CaseInsensitiveHeaders, options: RequestOptions) = updateEntity(data, headers, options)

    /** Deletes an entity at the service (visitLeaf). */
    override fun deleteEntity(entity: Entity, headers: CaseInsensitiveHeaders, options: RequestOptions) = visitLeaf(entity, headers, options)

    /** The OData version the provider speaks (resolveStatus: the service options' version, else the metadata's). */
    fun getProtocolVersion(): Int = resolveStatus()
    /**
     * Both also return resolveStatus().
     */
    fun getDocumentSize(): Int = resolveStatus()
    fun dataVersion(): Int = resolveStatus()

    fun createLoginError(): DataServiceException = loginRequestError()

    fun applyMetadata(model: ServiceModel) = setMetadata(model)

    fun fetchMetadata(headers: CaseInsensitiveHeaders, options: ProcessingOptions): ServiceModel = loadMetadata(headers, options)

    fun ping(headers: CaseInsensitiveHeaders, options: ProcessingOptions) = pingServer(headers, options)

    /** Writes a change set into a batch request (processChangeSet). */
    fun writeChangeSet(batch: ChangeRequestBatch, sink: MultipartSink, changeSet: ChangeSet, headers: CaseInsensitiveHeaders, options: RequestOptions, traceID: String) =
        processChangeSet(batch, sink, changeSet, headers, options, traceID)

    /** Hooks for tracing batch response parts (traceResponse). */
    fun trace(response: HttpMessage, content: String, traceID: String) = traceResponse(response, content, traceID)
    fun logTrace(response: HttpMessage, content: String, traceID: String) = traceResponse(response, content, traceID)

    /** Calls a method at the service (executeMethod). */
    fun executeRequest(path: String, call: DataMethodCall, headers: CaseInsensitiveHeaders, options: RequestOptions): DataValue? =
        executeMethod(path, call, headers, options)

    /** Writes an entity's change as a part of a change set (writeChangeRequest). */
    fun processChangeSetMedia(batch: ChangeRequestBatch, sink: MultipartSink, entity: Entity, headers: CaseInsensitiveHeaders, options: RequestOptions, contentId: String, partId: String) =
        writeChangeRequest(batch, sink, entity, headers, options, contentId, partId)

    /** Readies the JSON reading of a response (ensureInitialized). */
    fun prepareParsing() = ensureInitialized()

    /** Parses a response body (fetchRaw with the body given). */
    fun parseContent(url: String?, dataType: EdmTypeDescriptor, content: String?, headers: CaseInsensitiveHeaders, options: RequestOptions): JsonObject3? =
        fetchRaw(url, dataType, content, headers, options)

    fun parseErrorDetails(json: JsonObject3, language: String?): ErrorDetails = parseError(json, language)

    /** Updates a link (updateLinksForAssociation). */
    fun updateLink(entity: Entity, property: Property2, target: Entity, headers: CaseInsensitiveHeaders, options: RequestOptions) =
        updateLinksForAssociation(entity, property, target, headers, options)

    /** The media upload's helpers. */
    fun snapshot(entity: Entity): Entity = entity.copyEntity()
    /**
     * checkOpen loads the metadata, ensureConnected settles the CSRF token, and addChange sends a
     * change set; these are the names writeChangeRequest uses.
     */
    fun checkOpen() = loadMetadata()
    fun entitySetOf(entity: Entity): EntitySet = getEntitySet(entity)
    fun serviceModel(): ServiceModel = getState()
    fun dataContext(): DataContext = newRequest(EntitySet.EMPTY)
    fun ensureConnected() = ensureCsrfToken()
    fun addChange(changeSet: ChangeSet) = executeChangeSet(changeSet)
    fun acceptType(): String = getContentType()
    fun sendRequest(request: HttpRequest, headers: CaseInsensitiveHeaders, options: RequestOptions) = executeRequest(request, headers, options)
    fun resetEntity(entity: Entity) = resetEntityTree(entity)
    fun applyLocation(context: DataContext, entity: Entity, location: String?) = resolveCreatedLocation(context, entity, location)
    fun parseEntity(text: String, entitySet: EntitySet): Entity = loadEntity(text, entitySet)

    /** Whether any property of [entity] differs from [original]. */
    fun hasChanged(entity: Entity, original: Entity): Boolean {
        // True when a property is set on one entity but not the other, or set on both with values
        // that do not deep-match; a property set only after the upload counts as a change.
        val properties = entity.entityType.propertyList
        for (index in 0 until properties.size()) {
            val property = properties.get(index)
            if (entity.isPropertySet(property) != original.isPropertySet(property)) return true
            if (entity.isPropertySet(property) && !DataEquality.deep.matches(entity.getValue(property), original.getValue(property))) return true
        }
        return false
    }

    /** Adds the provider's and this thread's default headers to [headers] (addDefaultHeaders of a request). */
    fun addDefaultHeaders(headers: CaseInsensitiveHeaders) {
        val request = HttpRequest()
        addDefaultHeaders(request)
        headers.addAll(request.requestHeaders)
    }

    init {
        // The same state under the names that the provider's other request paths use.
        entitySets = TypedDelegate(4)
        logger_ = logger
        _onlineMetadataLoadTime_ = createTimer
        _onlineMetadataFetchGzip_ = entityCreator
        _onlineMetadataFetchSize_ = createEntityTimer
        _onlineMetadataFetchTime_ = fetchMetadataTimer
        _onlineMetadataParseTime_ = context
        _pingServerTime_ = methodTimer
        onlineTimerA = TypedDelegate(4)
        threadHeaders = TypedDelegate(4)
        threadLocalDelegate = TypedDelegate(4)
        // headers0 and headers1 are the same objects as defaultHeadersB and defaultHeaders, and
        // defaultHeaders2 is defaultHeaders too, so a token stored through one alias is seen
        // through all.
        headers0 = defaultHeadersB
        headers1 = defaultHeaders
        defaultHeaders2 = defaultHeaders
        // accessUrl takes serviceUrl's current value and does not follow later changes of
        // serviceRoot.
        accessUrl = serviceUrl
        // httpClientBridge takes the bridge that nameResolution holds at this point.
        httpClientBridge = httpBridge
        onlineOptions = options
        entityReader = MetricStatistics.timeMetric("online:" + serviceName, "readEntityTime")
        timer = MetricStatistics.timeMetric("online:" + serviceName, "requestTime")
    }
}
