package odata.query

import app.codec.TypedDelegate
import app.http.CaseInsensitiveHeaders
import app.http.OkHttpBridge
import app.http.SynchronizedHeaders
import app.xml.XmlElementList
import com.google.android.gms.internal.mlkit_vision_document_scanner.S
import com.google.android.gms.internal.mlkit_vision_document_scanner.S3
import com.google.android.gms.internal.mlkit_vision_document_scanner.k_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.w_2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import com.sap.cloud.mobile.kotlin.odata.DataServiceException
import odata.model.ServiceModel
import odata.support.ByteCharBuffer
import odata.support.LibraryLogger
import odata.support.LockWrapper
import odata.support.PrefixedLogger
import odata.support.StringUtils

@Suppress("TooManyFunctions", "LargeClass", "ComplexClass")
class OnlineODataProvider(serviceId: String, serviceRoot: String, client: okhttp3.w_2) : ExpressionVisitor {
    companion object {
        val LOG_TAG = LibraryLogger("sap.xs.odata.online")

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
            val entityType = target.entityType
            val propIter = entityType.properties
            val propCount = propIter.size()

            for (i in 0 until propCount) {
                val prop = propIter[i]
                // Properties not set on changes keep the target's value.
                if (changes.isPropertySet(prop)) {
                    target.setPropertyValue(prop, changes.getValue(prop))
                }
            }

            val navIter = entityType.navigationProperties
            val navCount = navIter.size()

            for (i in 0 until navCount) {
                val navProp = navIter[i]
                if (changes.isPropertySet(navProp)) {
                    if (navProp.type.isCollection) {
                        val targetColl = navProp.getCollectionValue(target)
                        val changeColl = navProp.getCollectionValue(changes)
                        var mergeCount = 0
                        // When keyAdding is set and the sizes match, entities are paired by index
                        // and mergeCount equals the size, so the collection is never replaced.
                        // Otherwise each change entity is matched to a target entity by key.
                        if (keyAdding && targetColl.size() == changeColl.size()) {
                            val size = targetColl.size()
                            mergeCount = size
                            var i = 0
                            var first = true
                            // Visits indices 0 to size-1, the same range as a plain for loop.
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
                            val count = changeColl.size()
                            for (i in 0 until count) {
                                val entity = changeColl.getEntity(i)
                                // Entities without a complete key on either side are never
                                // matched, so they only take effect when the whole collection is
                                // replaced below.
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
                                                // Every key property must be deeply equal. Only the
                                                // first matching target entity is merged for each
                                                // change entity.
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

                        // Replaces the target collection with the change collection when not every
                        // target entity was merged, or when the target is empty and changes are
                        // not; for an empty target, mergeCount and size are both 0, so only the
                        // second test applies. For example, 3 targets and 2 key matches give 2 !=
                        // 3, so the collection is replaced. Each matched change entity counts
                        // once, so two change entities with the same key can both count against
                        // one target entity.
                        if (mergeCount != targetColl.size() || targetColl.isEmpty() && changeColl.isNotEmpty()) {
                            navProp.mergeCollection(target, changeColl)
                        }
                    } else {
                        // A non-null target entity is merged recursively only when the change is
                        // also non-null, so a null change leaves it untouched. An unset or null
                        // target takes the change value as it is, including null.
                        if (target.isPropertySet(navProp) && navProp.getEntityValue(target) != null) {
                            if (navProp.getEntityValue(changes) != null) {
                                val value = target.getRequiredValue(navProp)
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

            // The links are always copied, even when null. The eTag is only overwritten by a
            // non-null value.
            target.readLink = changes.readLink
            target.editLink = changes.editLink
            target.mediaLink = changes.mediaLink
            val eTag = changes.eTag
            if (eTag != null) {
                target.setETag(eTag)
            }

            // Entity info is copied only for abstract entity types.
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
            val mediaLink = entity.mediaLink
            if (mediaLink != null) {
                // An absolute media link is returned unchanged. A relative one is joined to
                // serviceRoot, and no query options are added in either case.
                if (mediaLink.indexOf("://") != -1) {
                    // Contains a scheme, so it is already an absolute URI.
                    return mediaLink
                }
                return MetadataUtils.formatTwo(mediaLink.length + serviceRoot.length, serviceRoot, mediaLink)
            }
            var uri: String
            // currentType and flags are saved and currentType is cleared. Formatting the path with
            // flag 0x100 can fill currentType with options, which are read and then the saved
            // values are restored at 176.
            val oldType = context.currentType
            val oldFlags = context.flags
            context.currentType = null
            context.flags = oldFlags or 0x100

            uri = S.b(entity, context)
            uri = MetadataUtils.formatTwo(uri.length + serviceRoot.length, serviceRoot, uri)

            // Options collected while formatting the path are appended as query parameters.
            val options = context.currentType
            context.currentType = oldType
            context.flags = oldFlags

            if (options != null) {
                val buf = ByteCharBuffer(1, 0.toByte())

                val list = options.toEntryList()
                var i = 0
                val count = list.size()
                while (i < count) {
                    val entry = list.getEntry(i)
                    val name = entry.key
                    val value = entry.value
                    // The first parameter is preceded by '?' and later ones by '&', and each name
                    // gets an '@' prefix. For example, options a=1 and b=2 give "?@a=1&@b=2".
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
         * The value is stored as name or title depending on the collection type. Other collection
         * types are left unchanged, and getEntityUri returns null for them.
         */
        fun setEntityUri(target: ValueCollection, value: String) {
            if (target is DataValueCollection) {
                (target as DataValueCollection).name = value
            } else if (target is ComplexValueList) {
                (target as ComplexValueList).name = value
            } else if (target is EntityCollection) {
                (target as EntityCollection).title = value
            }
        }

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
         * Flushes modifications depth-first through every set navigation property, including
         * entities in collections.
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
         * Always rethrows ex, so this never returns normally. Entries that are neither change sets
         * nor queries are left without an error.
         */
        fun failPendingRequests(batch: ChangeRequestBatch, ex: DataServiceException) {
            batch.lastError = ex
            val size = batch.requests.size()
            for (i in 0 until size) {
                if (batch.isChangeSetAt(i)) {
                    val change = batch.getChangeSet(i)
                    change.error = ex
                } else if (batch.isQueryAt(i)) {
                    val query = batch.getQuery(i)
                    // Each query receives a result carrying ex, so callers waiting on a query see
                    // the failure.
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
            // A missing Prefer header is treated as empty. The header is rewritten from the
            // existing entries plus the new one, joined by commas, and only when the preference is
            // not already an entry.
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
            val type = value.entityType
            val changed = w_2.b(type)
            val from = w_2.b(type)
            from.updateNested(false)

            val props = type.properties
            val count = props.size()
            for (i in 0 until count) {
                val prop = props[i]
                // Computed and stream properties are never compared. A property unset on value is
                // never reported, even if it differs from the reference entity.
                if (!prop.computed && !prop.isStreamProperty()) {
                    if (value.isPropertySet(prop)) {
                        val v1 = value.getValue(prop)
                        val v2 = from.getValue(prop)
                        // Deep equality is used, so nested values that are equal but not the same
                        // instance are not reported as changes.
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
            var changed = false
            // State flag 1 is cleared before the draft is set up.
            value.setStateFlag(1, false)
            value.ensureInitialized()

            var draft: Entity? = value.draftCopy
            val type = value.entityType

            if (draft == null) {
                value.linkDraft(w_2.b(type))
            }

            value.ensureInitialized()
            // The draft is linked just above when it was missing, so it is non-null here.
            draft = value.draftCopy!!
            val props = type.properties
            val count = props.size()
            for (i in 0 until count) {
                val prop = props[i]
                if (!prop.computed && !prop.isStreamProperty()) {
                    // A changed property is removed from the draft and written to value. Each
                    // unchanged property that is set on value is copied into the draft. Returns
                    // true as soon as changes sets any writable property, even with an equal
                    // value.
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

        fun addHeaders(headers: CaseInsensitiveHeaders, options: RequestOptions) {
            val payload = options.getPayload()
            // The payload must be null or CaseInsensitiveHeaders, and any other type throws. With
            // a null payload the headers are dropped.
            val target = if (payload == null) null else if (payload is CaseInsensitiveHeaders) payload else throw StringUtils.castError(payload, "com.sap.cloud.mobile.kotlin.odata.http.HttpHeaders")
            target?.addAll(headers)
        }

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
                            // Entries are counted first so that a collection with no marked
                            // entries (flag 4096) keeps its instance.
                            if (container.getEntity(j).hasStateFlag(4096)) {
                                marked++
                            }
                        }

                        if (marked != 0) {
                            // Builds a new collection without the marked entries, keeping the
                            // element type; for example, [A, B*, C] becomes [A, C].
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

                        // Recurses only into the surviving collection entries. A marked
                        // single-valued entity is unset and not visited.
                        val updatedSize = container.size()
                        for (j in 0 until updatedSize) {
                            pruneMarkedEntries(container.getEntity(j))
                        }
                    } else {
                        val nested = navProp.getEntityValue(target)
                        if (nested != null) {
                            if (nested.hasStateFlag(4096)) {
                                target.unsetProperty(navProp)
                            }
                        }
                    }
                }
            }

            // State flag 2048 is cleared on every entity visited, whether or not anything was
            // pruned.
            target.setStateFlag(2048, false)
        }

        /**
         * The dirty field marks entities already on the current path, so a cycle in the navigation
         * graph is visited once. An entity whose dirty flag is already true on entry is skipped
         * with its whole subtree. The finally block resets the marker even when a nested call
         * throws.
         */
        fun clearFlagsRecursive(entity: Entity?) {
            if (entity != null && !entity.dirty) {
                entity.dirty = true
                try {
                    // Keeps only the sign bit of modifiedFlags, so 0x80000005 becomes 0x80000000.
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
         * Uses the same dirty-marker guard as clearFlagsRecursive, so cycles terminate and
         * entities already marked are skipped.
         */
        fun clearDirtyRecursive(entity: Entity?) {
            if (entity != null && !entity.dirty) {
                entity.dirty = true
                try {
                    // Clears only bit 0 of stateFlags and leaves every other bit set as it was.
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
    }

    var closed: Boolean = false

    var metadata: ServiceModel? = null

    var serviceRoot: String? = null

    var requestCount: Int = 0

    val onlineTimerB: TypedDelegate

    val failedRequests: TypedDelegate

    val batchResponses: TypedDelegate

    val changeRequests: TypedDelegate

    val defaultHeadersB: SynchronizedHeaders

    val defaultHeaders: CaseInsensitiveHeaders

    /**
     * The name of the service.
     */
    var serviceName: String

    var serviceUrl: String

    val primaryDelegates: TypedDelegate

    val secondaryDelegates: TypedDelegate

    val tertiaryDelegates: TypedDelegate

    val nameResolution: NameResolution

    val options: ServiceOptions

    @JvmField
    val logger: PrefixedLogger

    val methodTimer: Metric

    val createTimer: Metric

    val entityCreator: Metric

    val createEntityTimer: Metric

    val fetchMetadataTimer: Metric

    val context: Metric

    init {
        val httpClient = OkHttpBridge(client)
        onlineTimerB = TypedDelegate(4)
        failedRequests = TypedDelegate(4)
        batchResponses = TypedDelegate(4)
        changeRequests = TypedDelegate(4)

        // The header locks are created once.
        val headersB = SynchronizedHeaders()
        // The lock is created only when the headers are not yet initialized, and the check happens
        // under the monitor.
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

        val capBX = NameResolution()
        capBX.parts = StringList(4)
        capBX.name = "X-HTTP-Method"
        nameResolution = capBX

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

        // A trailing "!" is removed from the id and suppresses the version log entry. An id that
        // is empty after removal falls back to the last segment of the root; for example,
        // "/a/svc/" gives root "/a/svc", id "svc" and serviceUrl "/a/svc/".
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
            val message = StringUtils.concat("OData framework version: ", FrameworkInfo.VERSION)
            val prefixed = base as PrefixedLogger
            // The version message is formatted and written only when debug logging is enabled.
            if ((prefixed.getBaseLogger() as LibraryLogger).delegate.isDebugEnabled()) {
                val target = prefixed.getBaseLogger()
                val text = prefixed.formatMessage(message)
                (target as LibraryLogger).delegate.debug(text)
            }
        }

        val offlinePrefix = StringUtils.concat("offline:", id)
        val onlinePrefix = StringUtils.concat("online:", id)
        // Metric names are prefixed with "online:" plus the service id, so each service gets its
        // own metrics.
        methodTimer = k_2.b(onlinePrefix, "pingServerTime")
        k_2.b(offlinePrefix, "loadMetadataTime")
        createTimer = k_2.b(onlinePrefix, "loadMetadataTime")
        entityCreator = k_2.a(onlinePrefix, "fetchMetadataSize_gzip", "BYTE")
        createEntityTimer = k_2.a(onlinePrefix, "fetchMetadataSize", "BYTE")
        fetchMetadataTimer = k_2.b(onlinePrefix, "fetchMetadataTime")
        context = k_2.b(onlinePrefix, "parseMetadataTime")
        nameResolution.httpClient = httpClient
    }
}
