package odata.query

import com.google.android.gms.internal.mlkit_vision_common.BooleanValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.j
import com.google.android.gms.internal.mlkit_vision_document_scanner.EntityFactory
import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException
import com.sap.cloud.mobile.kotlin.odata.core.UsageException
import odata.JsonWriter
import odata.support.StringUtils
import odata.support.ExtendedIntArray

/**
 * An OData entity value.
 */
open class Entity(nested: Boolean, type: EntityType?, sparseProperties: ExtendedIntArray?) : StructuredValue2() {
    @JvmField var eTag: String? = null
    @JvmField var readLink: String? = null
    @JvmField var editLink: String? = null
    @JvmField var mediaLink: String? = null
    @JvmField var serverId: String? = null

    @JvmField var changeTracking = false
    @JvmField var hasSnapshot = false
    @JvmField var queryFlags = 0
    @JvmField var modifiedFlags = 0

    /** Set while a walk over the navigation graph visits this entity, so that a cycle is visited once. */
    @JvmField var dirty = false
    @JvmField var detached = false
    @JvmField var stateFlags = 1

    @JvmField var entityType: EntityType = EntityType.UNDEFINED_TYPE
    var setKind: EntitySet = EntitySet.EMPTY
        set(v) {
            field = v
            if (!sparse) {
                val type = entityType
                if (type.isOpenType) {
                    getEntityInfo().entitySet = v
                }
                val facets = type.streamProperties
                val count = facets.size()
                for (i in 0 until count) {
                    getStreamLink(facets.getProperty(i)).entitySet = v
                }
            }
        }

    /** The server's id of the entity (serverId), under the names the provider uses. */
    fun setServerId(id: String?) {
        serverId = id
    }
    var entityId: String?
        get() = serverId
        set(value) { serverId = value }

    fun getEntityType(): EntityType = entityType

    /** Whether the entity has a state flag (hasStateFlag). */
    fun hasState(flag: Int): Boolean = hasStateFlag(flag)

    /** Whether the entity's key is complete (hasCompleteKey). */
    fun hasKeyValues(): Boolean = hasCompleteKey()

    /** The entity tag (setETag), as the media upload sets it. */
    fun setEntityTag(tag: String?) = setETag(tag)

    /** Whether the entity was changed since its snapshot: any property differs from the draft copy (no snapshot: any change mark). */
    fun hasChangedProperties(): Boolean {
        val draft = draftCopy
        if (!hasSnapshot || draft == null) return modifiedFlags != 0 || !changeTracking
        val properties = entityType.propertyList
        for (index in 0 until properties.size()) {
            val property = properties.get(index)
            if (isPropertySet(property) != draft.isPropertySet(property)) return true
            if (isPropertySet(property) && !DataEquality.deep.matches(getValue(property), draft.getValue(property))) return true
        }
        return false
    }

    /** The stream link of the entity's media (getEntityInfo). */
    fun streamLink(): StreamLink = getEntityInfo()

    /** The entity as it was last read or written (its draft copy, else itself). */
    fun linkedEntity(): Entity = draftCopy ?: this

    /** Whether an upload is still to be made for the entity (state flag 1 marks a new entity). */
    fun setPending(pending: Boolean) = setStateFlag(1, pending)

    /** Marks the entity as written: its change marks are cleared (flushModification). */
    fun markSaved() = flushModification()

    /** Puts the entity in [set] (setKind), as the provider does with an entity it has read. */
    fun applySetKind(set: EntitySet) {
        setKind = set
    }

    /** The entity set this entity belongs to (setKind). */
    val entitySet: EntitySet get() = setKind

    @JvmField var expandOptions: PropertyPathCollection? = null

    /** The expanded paths (expandOptions), as the deep update reads them. */
    val expandItems: PropertyPathCollection? get() = expandOptions
    @JvmField var draftCopy: Entity? = null
    @JvmField var entityInfo: StreamLink? = null

    final override fun getStructureType(): StructuredType = entityType

    init {
        if (type != null) {
            entityType = type
            if (sparseProperties != null) {
                sparse = true
                this.indexMap = sparseProperties
            }
            initStorage()
        }
        if (nested) {
            updateNested(true)
        }
        locking = true
    }

    companion object {
        @JvmField val NO_FLAGS = 0
    }

    final override fun getTypeCode() = 44

    final override fun getDataType(): EdmTypeDescriptor = entityType

    /**
     * Keeps a copy of the unmodified entity before the first change.
     */
    final override fun beforeChange() {
        // Runs before each change, but only when change tracking is on. A sparse entity throws
        // rather than accept a change. The snapshot is taken only on the first change, because
        // hasSnapshot stays true afterwards.
        if (changeTracking) {
            if (sparse) {
                val typeName = entityType.getName()
                val base: ExceptionBase = UsageException()
                base.message = "Cannot modify entity of type $typeName because it originated from a sparse query. Sparse query results are read-only."
                throw base
            }
            if (!hasSnapshot) {
                linkDraft(copyEntity())
                hasSnapshot = true
            }
        }
    }

    fun copyKeysFrom(x: Entity) {
        val e = valueSet
        val keys = entityType.keys
        val count = keys.size()
        for (i in 0 until count) {
            val property = keys.getProperty(i)
            setPropertyValue(property, x.getValue(property))
            // Marks the key as set, so that hasCompleteKey on this entity then sees it.
            e.values[property.index] = true
        }
    }

    /**
     * Indicate the provided entity is the draft for this entity.
     *
     * @param draft The draft entity.
     */
    fun linkDraft(draft: Entity?) {
        if (draft != null) {
            draft.setStateFlag(1, false)
            setStateFlag(1, false)
        }
        draftCopy = draft
    }

    /**
     * Returns the key values of this entity.
     */
    fun createKeyMap(): EntityKey {
        val n = EntityKey()
        val type = entityType
        val keys = type.keys
        val count = keys.size()
        for (i in 0 until count) {
            val property = keys.getProperty(i)
            val x = getPropertyValue(property)
            // A missing key value throws unless state flag 16 is set; with it set, null is stored
            // in the key map.
            if (x == null && !hasStateFlag(16)) {
                val base: ExceptionBase = UndefinedException()
                base.message = "Undefined value for property '${property.propertyName}' in entity type '${type.name}' - cannot generate entity key!"
                throw base
            }
            n.put(property.propertyName, x)
        }
        return n
    }

    fun setEphemeral(z: Boolean) {
        setStateFlag(8, z)
    }

    fun setETag(tag: String?) {
        j.a(tag)
        eTag = tag
    }

    fun copyTo(x: Entity, to: Property2) {
        var v2 = x
        // An entity without state flag 1 is not linked directly. A fresh copy is linked instead,
        // holding only the keys (if complete), the links and the server id, and flagged 4096 and
        // copied.
        if (!x.hasStateFlag(1)) {
            val v1 = x.setKind
            val type = x.entityType
            val copy = EntityFactory.create(type)
            copy.setKind = v1
            // The copy's own locking state is read here and written back once its fields are
            // filled.
            val b = copy.locking

            if (x.hasCompleteKey()) {
                copy.copyKeysFrom(x)
            }

            copy.readLink = x.readLink
            copy.editLink = x.editLink
            copy.mediaLink = x.mediaLink
            copy.serverId = x.serverId

            copy.setStateFlag(1, false)
            copy.setStateFlag(4096, true)
            copy.markCopied()
            copy.locking = b
            v2 = copy
        }
        // A structured navigation type takes the entity as a collection element; any other type
        // links it as a single entry.
        if (to.type.isCollection()) {
            to.getCollectionValue(this).add(v2)
        } else {
            setPropertyValue(to, v2)
        }
        // Flag 2048 is set on this entity after every link, whichever branch ran.
        setStateFlag(2048, true)
    }

    /**
     * Returns the stream link of this entity, creating it on first use.
     */
    fun getEntityInfo(): StreamLink {
        val current = entityInfo
        if (current == null) {
            val type: EntityType? = entityType
            if (type == null) {
                throw StringUtils.castError(type, "com.sap.cloud.mobile.kotlin.odata.EntityType")
            }
            val facet = type.getDefaultFacet()
            val h = StreamLink()
            h.streamProperty = facet
            h.owningType = type
            val v = setKind
            // The stream link keeps its own default set while this entity's set is still EMPTY.
            if (v !== EntitySet.EMPTY) {
                h.entitySet = v
            }
            entityInfo = h
            return h
        }
        return current
    }

    fun hasQueryFlag(flag: Int): Boolean = (flag and queryFlags) != 0

    fun hasModifiedFlag(flag: Int): Boolean = (flag and modifiedFlags) != 0

    fun hasStateFlag(flag: Int): Boolean = (flag and stateFlags) != 0

    fun hasCompleteKey(): Boolean {
        val type = entityType
        val keys = type.keys
        // An entity type with no key properties throws instead of counting as complete.
        if (!keys.isEmpty) {
            val e = valueSet
            val count = keys.size()
            for (i in 0 until count) {
                if (!e.values[keys.getProperty(i).index]) {
                    return false
                }
            }
            return true
        }
        val base: ExceptionBase = UndefinedException()
        base.message = "Entity type '${type.name}' has no key properties!"
        throw base
    }

    /**
     * Whether this entity is a draft, judged by its isDraft / IsDraft or IsActiveEntity property.
     */
    val isDraftEntity: Boolean
        get() {
            val properties = entityType.propertyMap
            // isDraft is checked before IsDraft. The first one found with data type code 3 decides
            // the result, and a null value counts as false.
            for (i in 1..2) {
                val property = properties.lookup(if (i == 1) "isDraft" else "IsDraft")
                if (property != null && property.typeCode == 3) {
                    val flag = BooleanValues.valueOrFalse(getPropertyValue(property))
                    return flag != null && flag
                }
            }
            val active = properties.lookup("IsActiveEntity")
            // When there is no draft property and no usable IsActiveEntity, modified flag 2
            // decides.
            if (active == null || active.typeCode != 3) {
                return hasModifiedFlag(2)
            }
            val flag = BooleanValues.valueOrFalse(getPropertyValue(active))
            // An entity counts as a draft when IsActiveEntity is false; a null value counts as not
            // a draft.
            return flag != null && !flag
        }

    fun setQueryFlag(flag: Int, on: Boolean) {
        // Sets or clears only the given bits; for example, flags 0b0101 with flag 4 turned off
        // gives 0b0001.
        queryFlags = if (on) flag or queryFlags else flag.inv() and queryFlags
    }

    fun setModifiedFlag(flag: Int, on: Boolean) {
        modifiedFlags = if (on) flag or modifiedFlags else flag.inv() and modifiedFlags
    }

    /** hasStateFlag, under the name the provider calls. */
    fun hasFlag(flag: Int): Boolean = hasStateFlag(flag)

    /** hasModifiedFlag, under the name the provider calls. */
    fun hasChangeFlag(flag: Int): Boolean = hasModifiedFlag(flag)

    /** setStateFlag, under the name the provider calls. */
    fun setFlag(flag: Int, on: Boolean) = setStateFlag(flag, on)

    fun setStateFlag(flag: Int, on: Boolean) {
        stateFlags = if (on) flag or stateFlags else flag.inv() and stateFlags
    }

    /** Takes over the identity of source: its entity tag, links and server id. */
    fun pushEntry(source: Entity) {
        eTag = source.eTag
        readLink = source.readLink
        editLink = source.editLink
        mediaLink = source.mediaLink
        serverId = source.serverId
    }

    /** Marks the entity's changes as written: the change marks are cleared and a tracked entity takes a new snapshot. */
    fun flushModification() {
        modifiedFlags = 0
        if (changeTracking) {
            hasSnapshot = false
            linkDraft(copyEntity())
            hasSnapshot = true
        }
    }

    fun markCopied() {
        setStateFlag(32, true)
    }

    fun enableChangeTracking() {
        changeTracking = true
        // Any earlier snapshot is discarded. A new draft copy is taken immediately, so later
        // changes do not replace it.
        hasSnapshot = false
        linkDraft(copyEntity())
        hasSnapshot = true
    }

    /**
     * The members below are the ones above under the short names the remote services call
     * (RemoteServiceImpl's write path).
     */
    fun l1() = enableChangeTracking()

    fun m1(vararg paths: PropertyPath) = setExpandOptions(*paths)

    fun b1(flag: Int): Boolean = hasStateFlag(flag)

    fun k1(flag: Int, on: Boolean) = setStateFlag(flag, on)

    fun L0(ephemeral: Boolean) = setEphemeral(ephemeral)

    fun R0(property: Property2) = unsetProperty(property)

    /** The entity's type. */
    val u: EntityType get() = entityType

    /**
     * The properties a deep create or update sends (the expand options): set on this entity and on
     * every entity it holds, as the remote services give one list for all levels of the write.
     */
    var p: PropertyPathCollection?
        get() = expandOptions
        set(value) { setExpandOptionsDeep(value, java.util.IdentityHashMap()) }

    private fun setExpandOptionsDeep(paths: PropertyPathCollection?, visited: java.util.IdentityHashMap<Entity, Boolean>) {
        if (visited.put(this, true) != null) return
        expandOptions = paths
        val properties = entityType.propertyList
        for (index in 0 until properties.size()) {
            val property = properties.get(index)
            if (!property.isNavigation() || !isPropertySet(property)) continue
            when (val value = getValue(property)) {
                is Entity -> value.setExpandOptionsDeep(paths, visited)
                is EntityCollection -> for (item in value) item.setExpandOptionsDeep(paths, visited)
            }
        }
    }

    /**
     * Binds [target] to this entity under the navigation [property]: added to the collection of a
     * to-many property (one is made when none is set), set as the value of a to-one property.
     */
    fun U0(target: Entity, property: Property2) {
        if (property.type.isEntityList()) {
            val current = if (isPropertySet(property)) getValue(property) as? EntityCollection else null
            val list = current ?: EntityCollection(1).also { it.setElementType(property.type) }
            list.add(target)
            setPropertyValue(property, list)
        } else {
            setPropertyValue(property, target)
        }
    }

    fun setExpandOptions(vararg paths: PropertyPath) {
        val collection = PropertyPathCollection(paths.size)
        for (path in paths) {
            collection.add(path)
        }
        // Query flags 8 and 32 are set even when no paths are given. An empty path list is stored
        // as null.
        setQueryFlag(8, true)
        setQueryFlag(32, true)
        expandOptions = if (collection.isEmpty) null else collection
    }

    fun setKeyValues(key: EntityKey) {
        // State flag 1 is cleared before any value is checked. If a later entry throws, the
        // earlier keys stay set.
        setStateFlag(1, false)
        val entries = key.values.toEntryList()
        val count = entries.size()
        for (i in 0 until count) {
            val entry = entries.getEntry(i)
            val name = entry.key
            val value = entry.value
            val type = entityType
            // A name that is not a regular property is matched exactly against the key aliases.
            var property = type.propertyMap.lookup(name)
            if (property == null) {
                val keys = type.keys
                val keyCount = keys.size()
                for (k in 0 until keyCount) {
                    val candidate = keys.getProperty(k)
                    if (candidate.isKeyAlias) {
                        val candidateName = candidate.propertyName
                        if (candidateName.length == name.length && candidateName.compareTo(name) == 0) {
                            property = candidate
                            break
                        }
                    }
                }
            }
            if (property == null) {
                val base: ExceptionBase = UndefinedException()
                base.message = "Key property '$name' was not found in entity type '${type.name}'."
                throw base
            }
            if (!property.isKey) {
                val base: ExceptionBase = UndefinedException()
                base.message = "Property '$name' is not a key in entity type '${type.name}'."
                throw base
            }
            setPropertyValue(property, value)
        }
    }

    final override fun copy(): DataValue = copyEntity()

    fun copyEntity(): Entity {
        val v1 = setKind
        val type = entityType
        val v2 = EntityFactory.create(type)
        v2.setKind = v1
        val b = v2.locking
        // Locking is off while values are copied in; b keeps the copy's original state, which is
        // passed on at the end.
        v2.locking = false
        // Non-sparse entities copy each set slot by index, deep-copying the value; a null value
        // stays null but is still marked set. Sparse entities go through setPropertyValue for each
        // set property.
        if (!sparse) {
            val e2 = valueSet
            val d2 = values
            val e3 = v2.valueSet
            val d3 = v2.values
            for (index in type.propertyIndexes.values) {
                if (e2.values[index]) {
                    val x1 = d2.items[index]
                    d3.items[index] = x1?.copy()
                    e3.values[index] = true
                }
            }
        } else {
            val properties = type.propertyList
            val count = properties.size()
            for (i in 0 until count) {
                val property = properties.getProperty(i)
                if (isPropertySet(property)) {
                    v2.setPropertyValue(property, getValue(property)?.copy())
                }
            }
        }
        v2.pushEntry(this)
        j.h(v2, b)
        return v2
    }

    final override fun toString(): String {
        val writer = JsonWriter(JsonWriter.defaultSettings)
        // Output is capped at 400 characters and 16 nesting levels, so large entities print
        // truncated.
        writer.maxLength = 400
        writer.maxLevel = 16
        return JsonValues.toText(this, writer).toString()
    }
}
