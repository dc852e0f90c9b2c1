/*
 * Abstract base for structured values such as entities and complex values; it keeps one slot per
 * declared property of its StructuredType and a parallel bit array that records which slots have
 * been set. Every read and write goes through getPropertyIndex, which checks the Property2
 * reference against the type's property map and returns either a slot index or a negative
 * pseudo-property code for media and stream links. In sparse mode, indexMap turns that index into
 * a compact slot, and -1 marks a property the query did not select. Path-typed properties and
 * DataPath arguments go through writeNested, getPathValue, unsetPath and isPathSet, which walk the
 * parent chain and create missing intermediate structures when writing. Writes are checked by
 * checkSetValue and run beforeChange first; getValue rejects unset or mistyped values through
 * checkPropertyValue, while getPropertyValue returns null or an empty collection instead.
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.TextLists
import com.google.android.gms.internal.mlkit_vision_document_scanner.j
import com.sap.cloud.mobile.kotlin.odata.core.CastException
import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException
import com.sap.cloud.mobile.kotlin.odata.core.UsageException
import odata.support.BitArray
import odata.support.ExtendedIntArray
import odata.support.LockWrapper
import odata.support.StringUtils

abstract class StructuredValue2:DataValue() {
    companion object {
        @JvmField
        val nullProperty = Property2()
        @JvmField
        val emptyIndexMap = ExtendedIntArray(0)

        /**
         * Decides whether value may be stored in or read from property. If the type codes match
         * within 1..39, it succeeds at once. Otherwise the declared type, widened to its base when
         * it is a primitive with a base type, is compared by identity with the value's type and
         * then with each base type of the value's type. Example: a value whose type derives from
         * the declared type through one base step matches on the first loop iteration.
         */
        fun isAssignable(property: Property2, value: DataValue): Boolean {
            val typeCode = property.typeCode
            // Fast path: equal codes within 1..39 skip every type-object comparison and fall
            // through to return true. Codes outside that range always go through the checks below.
            if (typeCode != value.getTypeCode() || typeCode < 1 || typeCode > 39) {
                var expected = property.type
                var actual = value.getDataType()
                // A primitive type that has a base type is compared through its base, so a value
                // of the base type is accepted for it.
                if (expected.hasBaseType() && expected.isPrimitive()) {
                    expected = expected.getBaseType()
                }
                // Identical type objects are assignable and skip straight to the final return
                // true.
                if (expected !== actual) {
                    // Value of a derived type: walk up its base chain. If the declared type is
                    // never reached, the catch-all ComplexType.DERIVED and EntityType.ENTITY_TYPE
                    // declarations still accept any complex value or any entity value
                    // respectively.
                    if (actual.hasBaseType()) {
                        do {
                            actual = actual.getBaseType()
                            if (expected === actual) {
                                return true
                            }
                        } while (actual.hasBaseType())
                        if (expected === ComplexType.DERIVED) {
                            return actual.isComplex()
                        }
                        if (expected === EntityType.ENTITY_TYPE) {
                            return actual.isEntity()
                        }
                    } else {
                        // The value type has no base, so a series of code-based rules is tried in
                        // order, and the first rule that matches decides.
                        val code = actual.getCode()
                        // Value type codes 56..62 are accepted whatever the declared type is.
                        if (code >= 56 && code <= 62) {
                            return true
                        }
                        // Declared code 32 accepts any value whose type reports isGeometry, and
                        // declared code 24 accepts any value whose type reports isGeography.
                        if (typeCode == 32 && actual.isGeometry() || typeCode == 24 && actual.isGeography()) {
                            return true
                        }
                        // Declared code 40 accepts any primitive value, and declared code 41
                        // accepts every value.
                        if (typeCode == 40) {
                            return actual.isPrimitive()
                        }
                        if (typeCode == 41) {
                            return true
                        }
                        if (expected === ComplexType.DERIVED) {
                            return actual.isComplex()
                        }
                        if (expected === EntityType.ENTITY_TYPE) {
                            return actual.isEntity()
                        }
                        // Collections match when both item types are the same object, and a stream
                        // declaration accepts a value of code 55. Anything that reaches the end
                        // without a rule firing is rejected.
                        val sameItemType = expected.isCollection() && actual.isCollection() && expected.getItemType() === actual.getItemType()
                        val streamValue = expected.isStream() && actual.getCode() == 55
                        if (sameItemType || streamValue) {
                            return true
                        }
                    }
                    return false
                }
            }
            return true
        }

        /**
         * Appends the text of value to output, recursing through collections and structures; a
         * null value writes nothing. names filters which structure properties are visited by
         * qualified name. Each piece of text written is followed by a tab entry.
         */
        fun writeValue(value: DataValue?, output: StringList, names: StringSet) {
            if (value == null) {
                return
            }
            val type = value.getDataType()
            val code = type.getCode()
            // Codes 43 and 44 are handled as structures below and require a StructuredValue2.
            // Every other code is either a collection or a single value.
            if (code != 43 && code != 44) {
                // Collections are flattened: every DataValue item is written in order and
                // non-DataValue items are skipped.
                if (type.isCollection()) {
                    if (value !is ValueCollection) {
                        throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.ListBase")
                    }
                    val list = value.untypedList
                    val size = list.items.size
                    for (index in 0 until size) {
                        val item = list.get(index)
                        if (item is DataValue) {
                            writeValue(item, output, names)
                        }
                    }
                } else {
                    // Only values of type code 1 produce text. For any other code, text stays
                    // StringList.EMPTY, so nothing is appended and no tab is written.
                    var text: ValueCollection = StringList.EMPTY
                    if (type.getCode() == 1) {
                        text = TextLists.ofText(StringValues.valueOf(value))
                    }
                    // An empty result writes nothing, not even the tab separator.
                    if (!text.isEmpty) {
                        output.untypedList.addAll(text.untypedList)
                        output.add("\t")
                        return
                    }
                }
            } else {
                if (value !is StructuredValue2) {
                    throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.StructureBase")
                }
                // Properties are visited in declaration order, and unset ones are skipped, so
                // getValue is only called on properties that have a slot value.
                val properties = value.getStructureType().propertyList
                val count = properties.size()
                for (index in 0 until count) {
                    val property = properties.get(index)
                    // An empty names set turns filtering off; otherwise only properties whose
                    // qualified name is in the set are written. Nested structures are filtered by
                    // the same set, so a nested structure property must itself be listed before
                    // anything inside it can appear.
                    if ((names.content.map.size == 0 || names.contains(property.getQualifiedName())) && value.isPropertySet(property)) {
                        writeValue(value.getValue(property), output, names)
                    }
                }
            }
        }

        /**
         * Replaces a missing collection value with a new empty collection of the matching kind, so
         * callers can read collections without null checks. Non-collection types and non-null
         * values are returned unchanged. Primitive or enum items give a DataValueCollection,
         * complex items a ComplexValueList and entity items an EntityCollection; any other
         * collection type raises UndefinedException.
         */
        fun createValueIfNull(value: DataValue?, type: EdmTypeDescriptor): DataValue? {
            if (value == null && type.isCollection()) {
                val valueList = if (type.isCollection()) {
                    val itemType = type.getItemType()
                    itemType.isPrimitive() || itemType.isEnum()
                } else {
                    false
                }
                if (valueList) {
                    val list = DataValueCollection(0)
                    list.setType(type)
                    return list
                }
                if (type.isComplexList()) {
                    val list = ComplexValueList(0)
                    list.typeDescriptor = type
                    return list
                }
                if (!type.isEntityList()) {
                    throw UndefinedException()
                }
                val list = EntityCollection(0)
                list.setElementType(type)
                return list
            }
            return value
        }
    }

    /**
     * Guards the mutable fields while locking is true. Each guarded method locks on entry and
     * unlocks in a finally block, so an exception thrown during an update still releases the lock.
     */
    @JvmField
    val lock = LockWrapper()
    /**
     * Turns locking on or off. It is read once before lock and again before unlock, so it must not
     * change while a guarded call is running.
     */
    @JvmField
    var locking = false
    /**
     * Location of this value inside its owner or entity set. It is set by linkNavigationKeys and
     * ensureEntityKey, and linkNavigationKeys links nothing below this value while it is null.
     */
    @JvmField
    var path: DataPath? = null
    /**
     * Property slots. In dense mode, slot i belongs to the property with index i; in sparse mode,
     * slots are reached through indexMap.
     */
    @JvmField
    var values = ExpressionArray.EMPTY
    /**
     * Parallel to values: true means the slot was explicitly set, even to null. This is how an
     * unset property is told apart from a null one.
     */
    @JvmField
    var valueSet = BitArray.EMPTY
    /**
     * Created lazily by getAnnotations. Null means there are no annotations, which hasAnnotations
     * reports without creating a map.
     */
    @JvmField
    var annotations: ComplexValue? = null
    /**
     * Selects sparse storage, in which only properties selected by the originating query have
     * slots. initStorage then creates zero-length arrays.
     */
    @JvmField
    var sparse: Boolean = false
    /**
     * Maps a property index to its sparse slot, with -1 for a property that has no slot. Example:
     * with indexMap [-1, 0, 1], property 2 lives in slot 1, and property 0 reads as unset.
     */
    @JvmField
    var indexMap: ExtendedIntArray = emptyIndexMap
    /**
     * Entity tag string. It is read and written only through setEtagValue and getEtagValue, both
     * under the lock when locking is on.
     */
    @JvmField
    var etag: String? = null
    /**
     * Stored and returned unchanged by setLoadMode and getLoadMode; it starts as
     * AnnotationMap.EMPTY.
     */
    @JvmField
    var loadMode = AnnotationMap.EMPTY

    /**
     * Finds the StructuredType reached by path without reading any values, so writeNested and
     * unsetPath can create a missing intermediate structure. An explicit property gives its type
     * directly. Otherwise the name is looked up in the parent's resolved type, or in this value's
     * own type at the root. Example: for path a/b given by names only, a is looked up in
     * getStructureType(), then b in a's type. A non-structured type at any step raises a cast
     * error.
     */
    fun resolveStructureType(path: DataPath): StructuredType {
        val property = path.property
        if (property != null) {
            val type = property.type
            if (type !is StructuredType) {
                throw StringUtils.castError(type, "com.sap.cloud.mobile.kotlin.odata.StructureType")
            }
            return type
        }
        val parent = path.parent
        if (parent != null) {
            val parentType = resolveStructureType(parent)
            val name = path.propertyName
            if (name != null) {
                val type = parentType.getProperty(name).type
                if (type !is StructuredType) {
                    throw StringUtils.castError(type, "com.sap.cloud.mobile.kotlin.odata.StructureType")
                }
                return type
            }
        } else {
            val name = path.propertyName
            if (name != null) {
                val type = getStructureType().getProperty(name).type
                if (type !is StructuredType) {
                    throw StringUtils.castError(type, "com.sap.cloud.mobile.kotlin.odata.StructureType")
                }
                return type
            }
        }
        // Reached only when the path step has neither a property nor a name.
        val base: ExceptionBase = UndefinedException()
        base.message = "pathStructureType (no defined or dynamic property): $path"
        throw base
    }

    /**
     * Assigns paths to nested structured values in three passes, over complex, collection and
     * navigation properties in that order. It then recurses into each nested value, so the whole
     * tree below this value gets paths. Nothing is linked while this value has no path, and unset
     * properties are skipped.
     */
    fun linkNavigationKeys() {
        val type = getStructureType()
        for (pass in 1..3) {
            val properties = if (pass == 1) {
                type.complexProperties
            } else if (pass == 2) {
                type.collectionProperties
            } else {
                type.navigationProperties
            }
            val count = properties.size()
            for (index in 0 until count) {
                val property = properties.get(index)
                // getPath is read again for each property, so a path assigned while the loop runs
                // is picked up. With a null path, every property is skipped.
                val path = getPath()
                if (path != null && isPropertySet(property)) {
                    if (property.type.isCollection()) {
                        val itemType = property.type.getItemType()
                        // Only collections whose items are complex or entity values are linked;
                        // collections of primitives are left alone.
                        if (itemType.isComplex() || itemType.isEntity()) {
                            val listType = property.type
                            // The item structure type must come from a complex or entity list
                            // type; any other list type raises a UsageException naming the
                            // property.
                            if (!listType.isComplexList() && !listType.isEntityList()) {
                                val base: ExceptionBase = UsageException()
                                base.message = "Type '$listType' for property '${property.structureName}.${property.name}' does not have an item structure type."
                                throw base
                            }
                            val itemStructureType = listType.getItemType()
                            if (itemStructureType !is StructuredType) {
                                throw StringUtils.castError(itemStructureType, "com.sap.cloud.mobile.kotlin.odata.StructureType")
                            }
                            val value = getPropertyValue(property)
                            if (value !is ValueCollection) {
                                throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.ListBase")
                            }
                            val items = value.untypedList
                            val size = items.items.size
                            // Starts at -1 and is incremented before the null check, so each
                            // item's position equals its list index even when earlier items are
                            // null. Example: for [a, null, c], c gets index 2.
                            var position = -1
                            for (itemIndex in 0 until size) {
                                val item = items.get(itemIndex)
                                position++
                                val structure: StructuredValue2?
                                if (item == null) {
                                    structure = null
                                } else {
                                    if (item !is StructuredValue2) {
                                        throw StringUtils.castError(item, "com.sap.cloud.mobile.kotlin.odata.StructureBase")
                                    }
                                    structure = item
                                }
                                if (structure != null) {
                                    var linked = false
                                    // Entity items: containment items get state flag 512 and then
                                    // fall through to the key-based path below. Non-containment
                                    // items owned by an entity are pointed at the bound navigation
                                    // target entity set, when there is one, and keyed by
                                    // ensureEntityKey.
                                    if (itemStructureType.isEntity()) {
                                        if (structure !is Entity) {
                                            throw StringUtils.castError(structure, "com.sap.cloud.mobile.kotlin.odata.EntityValue")
                                        }
                                        if (property.isContainment()) {
                                            structure.setStateFlag(512, true)
                                        } else if (this is Entity) {
                                            val target = this.entitySet.navigationProperties.get(property.name)
                                            if (target != null) {
                                                val targetPath = DataPath()
                                                targetPath.entitySet = target
                                                structure.setPath(targetPath)
                                            }
                                            structure.ensureEntityKey()
                                            linked = true
                                        }
                                    }
                                    // Items not linked to an entity set get the parent path
                                    // extended by the property. For entity items it carries their
                                    // key predicate when the key is complete, and EntityKey.EMPTY
                                    // otherwise. For complex items it carries their position.
                                    if (!linked) {
                                        if (itemStructureType.isEntity()) {
                                            if (structure !is Entity) {
                                                throw StringUtils.castError(structure, "com.sap.cloud.mobile.kotlin.odata.EntityValue")
                                            }
                                            val key = if (structure.hasCompleteKey()) {
                                                structure.createKeyMap()
                                            } else {
                                                EntityKey.EMPTY
                                            }
                                            val itemPath = path.extend(property)
                                            itemPath.keyPredicate = key
                                            structure.setPath(itemPath)
                                        } else {
                                            val itemPath = path.extend(property)
                                            itemPath.index = position
                                            structure.setPath(itemPath)
                                        }
                                    }
                                    // Recursion gives each item's own nested values their paths,
                                    // now that the item's own path is set.
                                    structure.linkNavigationKeys()
                                }
                            }
                        }
                    } else {
                        // Single-valued properties: null values and values that are not structures
                        // are skipped.
                        val value = getPropertyValue(property)
                        if (value is StructuredValue2) {
                            if (value is Entity) {
                                // Containment entities get flags 512 and 1024 and a path under
                                // this one. Flag 1024 later stops ensureEntityKey from overwriting
                                // the key predicate of that path.
                                if (property.isContainment()) {
                                    value.setStateFlag(512, true)
                                    value.setStateFlag(1024, true)
                                    value.setPath(path.extend(property))
                                } else if (this is Entity) {
                                    val target = this.entitySet.navigationProperties.get(property.name)
                                    if (target != null) {
                                        val targetPath = DataPath()
                                        targetPath.entitySet = target
                                        value.setPath(targetPath)
                                    }
                                    value.ensureEntityKey()
                                } else {
                                    value.setPath(path.extend(property))
                                }
                            } else {
                                value.setPath(path.extend(property))
                            }
                            value.linkNavigationKeys()
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces this value's annotations with copies of other's entries. Each non-null entry value
     * goes through copy(), null values stay null, and a null source clears the annotations.
     * ensureInitialized runs first, under the lock.
     */
    fun copyAnnotations(other: StructuredValue2) {
        if (locking) {
            lock.lock()
        }
        try {
            ensureInitialized()
            val source = other.annotations
            if (source != null) {
                // Pre-sized to the source's entry count, and filled in toEntryList order.
                val copy = ComplexValue(source.size())
                val entries = source.toEntryList()
                val count = entries.size()
                for (index in 0 until count) {
                    val entry = entries.getEntry(index)
                    val key = entry.key
                    val value = entry.value
                    copy.put(key, if (value == null) null else value.copy())
                }
                annotations = copy
            } else {
                annotations = null
            }
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    /**
     * Gives an entity a path rooted at its entity set and, when it can, a key predicate; values
     * that are not entities are left unchanged. A missing path is created only if the entity set
     * is not EntitySet.EMPTY. The key predicate comes from createKeyMap when the key is complete,
     * and is EntityKey.EMPTY otherwise. It is not written when state flag 1024 is set, as
     * linkNavigationKeys does for single containment entities.
     */
    fun ensureEntityKey() {
        if (this is Entity) {
            if (getPath() == null) {
                val entitySet = this.entitySet
                if (entitySet !== EntitySet.EMPTY) {
                    val newPath = DataPath()
                    newPath.entitySet = entitySet
                    setPath(newPath)
                }
            }
            val currentPath = getPath()
            val entitySet = this.entitySet
            if (currentPath != null && entitySet !== EntitySet.EMPTY && !hasStateFlag(1024)) {
                val key = if (hasCompleteKey()) createKeyMap() else EntityKey.EMPTY
                currentPath.keyPredicate = key
            }
        }
    }

    /**
     * Allocates the slot arrays for this value's type. Sparse values get zero-length arrays, which
     * must be replaced, together with indexMap, before any slot is used. Dense values get one slot
     * per declared property. Each stream property's slot is pre-filled with a StreamLink bound to
     * that property and type and marked set, so stream properties read as set from the start.
     */
    fun initStorage() {
        val type = getStructureType()
        if (sparse) {
            values = ExpressionArray(0)
            valueSet = BitArray(0)
            return
        }
        val count = type.propertyList.size()
        val newValues = ExpressionArray(count)
        val newValueSet = BitArray(count)
        values = newValues
        valueSet = newValueSet
        val streamCount = type.streamProperties.size()
        for (index in 0 until streamCount) {
            val property = type.streamProperties.get(index)
            val slot = property.index
            // Each stream property must be a BinaryOperation; otherwise a cast error stops
            // initialization, after the links for earlier stream properties have already been
            // stored.
            if (property !is BinaryOperation) {
                throw StringUtils.castError(property, "com.sap.cloud.mobile.kotlin.odata.StreamProperty")
            }
            val link = StreamLink()
            link.streamProperty = property
            link.owningType = type
            // The slot is the property's own index, so stream links sit at the same positions that
            // regular lookups use.
            newValues.items[slot] = link
            newValueSet.values[slot] = true
        }
    }

    fun setLoadMode(mode: AnnotationMap) {
        if (locking) {
            lock.lock()
        }
        try {
            loadMode = mode
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    /**
     * Replaces only this value's path. Key predicates and the paths of nested values are
     * untouched, so linkNavigationKeys must run again for nested values to follow the change.
     */
    fun setPath(path: DataPath?) {
        if (locking) {
            lock.lock()
        }
        try {
            this.path = path
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    /** The structure's type (getStructureType), in the call form the online provider uses. */
    fun structureType(): StructuredType = getStructureType()

    /**
     * Main checked write. Path-typed properties are forwarded to writeNested, and
     * pseudo-properties update the entity's media info or a stream property's link. Stream
     * properties copy the three link fields into the existing link. All other properties are
     * checked by checkSetValue, preceded by beforeChange and stored into their slot, which is then
     * marked set.
     */
    fun setPropertyValue(property: Property2, value: DataValue?) {
        if (locking) {
            lock.lock()
        }
        try {
            if (property.isPath) {
                writeNested(property.toDataPath(), value)
                return
            }
            ensureInitialized()
            val index = getPropertyIndex(property)
            // Negative indexes denote pseudo-properties of the entity's media or of stream properties.
            if (index < 0) {
                // -3 sets the entity's edit link and -2 its read link, each from the string form
                // of the value. -1 copies media type, read link and edit link from a StreamLink
                // value. Each of these requires this to be an Entity.
                if (index == -3) {
                    if (this !is Entity) {
                        throw StringUtils.castError(this, "com.sap.cloud.mobile.kotlin.odata.EntityValue")
                    }
                    val link = this.getEntityInfo()
                    link.editLink = StringValues.valueOfNullable(value)
                } else if (index == -2) {
                    if (this !is Entity) {
                        throw StringUtils.castError(this, "com.sap.cloud.mobile.kotlin.odata.EntityValue")
                    }
                    val link = this.getEntityInfo()
                    link.readLink = StringValues.valueOfNullable(value)
                } else if (index == -1) {
                    if (this !is Entity) {
                        throw StringUtils.castError(this, "com.sap.cloud.mobile.kotlin.odata.EntityValue")
                    }
                    val link = this.getEntityInfo()
                    if (value !is StreamLink) {
                        throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.StreamLink")
                    }
                    link.mediaType = value.mediaType
                    link.readLink = value.readLink
                    link.editLink = value.editLink
                } else if (index >= -1999999 && index <= -1000000) {
                    val streamProperty = getStructureType().propertyList.get(index - -1999999)
                    val link = getStreamLink(streamProperty)
                    link.readLink = StringValues.valueOfNullable(value)
                } else if (index >= -2999999 && index <= -2000000) {
                    val streamProperty = getStructureType().propertyList.get(index - -2999999)
                    val link = getStreamLink(streamProperty)
                    link.editLink = StringValues.valueOfNullable(value)
                } else {
                    val base: ExceptionBase = UsageException()
                    base.message = "Invalid pseudo-property (${index.toString(10)}): $property"
                    throw base
                }
                return
            }
            // Stream property writes copy into the StreamLink already stored for the property, so
            // the link object created by initStorage stays in place. The value must be a
            // StreamLink, so null is not accepted.
            if (property.type.isStream()) {
                val link = getStreamLink(property)
                if (value !is StreamLink) {
                    throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.StreamLink")
                }
                link.mediaType = value.mediaType
                link.readLink = value.readLink
                link.editLink = value.editLink
                return
            }
            // The check runs before beforeChange, so a rejected value throws before beforeChange
            // has run.
            checkSetValue(property, value)
            beforeChange()
            // A sparse value can only hold properties selected by the originating query. Writing
            // any other property throws instead of growing the storage.
            if (sparse) {
                val slot = indexMap.values[index]
                if (slot == -1) {
                    val base: ExceptionBase = UndefinedException()
                    base.message = "Cannot set value for ${property.getQualifiedName()} because the structure is using a sparse array and the property was not selected in the originating query."
                    throw base
                }
                values.items[slot] = value
                valueSet.values[slot] = true
            } else {
                values.items[index] = value
                valueSet.values[index] = true
            }
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    fun getLoadMode(): AnnotationMap {
        if (locking) {
            lock.lock()
        }
        try {
            return loadMode
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    /**
     * Fills every unset property with a default, then walks into nested complex values, complex
     * lists and, when includeNavigation is true, related entities, doing the same there. Entities
     * with state flag 4096 are not walked into.
     */
    fun updateNested(includeNavigation: Boolean) {
        val properties = getStructureType().propertyList
        val count = properties.size()
        for (index in 0 until count) {
            val property = properties.get(index)
            val code = property.type.getCode()
            if (!isPropertySet(property)) {
                if (code != 43 && code == 44 && !includeNavigation) {
                    continue
                }
                // The default comes from the property's declared default. Without one, entity
                // types and nullable non-collection types default to null, and every other type
                // takes the result of j.d for that type.
                var defaultValue = property.defaultValue
                if (defaultValue == null) {
                    val type = property.type
                    defaultValue = if (type.isEntity() || property.isNullable && !type.isCollection()) {
                        null
                    } else {
                        j.d(type)
                    }
                }
                // A null default is stored only for nullable properties, so a non-nullable
                // property without a default stays unset instead of failing in checkSetValue.
                if (defaultValue != null || property.isNullable) {
                    setPropertyValue(property, defaultValue)
                }
            }
            // Code 43 values must be ComplexValue2 and are updated recursively; null values are
            // skipped.
            if (code == 43) {
                if (isPropertySet(property)) {
                    val value = getValue(property)
                    val complex: StructuredValue2?
                    if (value == null) {
                        complex = null
                    } else {
                        if (value !is ComplexValue2) {
                            throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.ComplexValue")
                        }
                        complex = value
                    }
                    if (complex != null) {
                        complex.updateNested(includeNavigation)
                    }
                }
            } else if (code == 44) {
                if (includeNavigation && isPropertySet(property)) {
                    val entity = property.getEntityValue(this)
                    if (entity != null && !entity.hasStateFlag(4096)) {
                        entity.updateNested(includeNavigation)
                    }
                }
            } else if (code == 50) {
                if (isPropertySet(property)) {
                    val list: ComplexValueList
                    if (!property.type.isCollection()) {
                        val value = getValue(property)
                        val complex: ComplexValue2?
                        if (value == null) {
                            complex = null
                        } else {
                            if (value !is ComplexValue2) {
                                throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.ComplexValue")
                            }
                            complex = value
                        }
                        if (complex == null) {
                            list = ComplexValueList.EMPTY
                        } else {
                            list = ComplexValueList(1)
                            list.typeDescriptor = property.type
                            list.untypedList.add(complex)
                        }
                    } else if (!isPropertySet(property)) {
                        list = ComplexValueList(4)
                        list.typeDescriptor = property.type
                        setPropertyValue(property, list)
                    } else {
                        val value = getRequiredValue(property)
                        if (value !is ComplexValueList) {
                            throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.ComplexValueList")
                        }
                        list = value
                    }
                    val size = list.size()
                    for (itemIndex in 0 until size) {
                        val item = list.getComplexValue(itemIndex)
                        if (item != null) {
                            item.updateNested(includeNavigation)
                        }
                    }
                }
            } else if (code == 51) {
                if (includeNavigation && isPropertySet(property)) {
                    val entities = property.getEntityValueList(this)
                    val size = entities.size()
                    for (itemIndex in 0 until size) {
                        val entity = entities.getEntity(itemIndex)
                        if (entity != null && !entity.hasStateFlag(4096)) {
                            entity.updateNested(includeNavigation)
                        }
                    }
                }
            }
        }
    }

    /**
     * Null for a non-nullable property unsets the property instead of storing null, which
     * checkSetValue would reject. Every other case is an ordinary setPropertyValue.
     */
    fun setOptionalValue(property: Property2, value: DataValue?) {
        if (value == null && !property.isNullable) {
            unsetProperty(property)
            return
        }
        setPropertyValue(property, value)
    }

    fun getPath(): DataPath? {
        if (locking) {
            lock.lock()
        }
        try {
            return path
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    /**
     * Writes value at path, creating missing intermediate structures on the way. A one-step path
     * sets the property on this value directly. For a longer path, the parent is read. If the
     * parent is null, a value of the resolved type is made by j.d, state flag 1 is cleared if it
     * is an entity, and the value is written into place by recursion before the final property is
     * set on it. Example: writing a/b/c while a/b is null creates b, stores it under a (creating a
     * as well if needed) and then sets c on b.
     */
    fun writeNested(path: DataPath, value: DataValue?) {
        val parent = path.parent
        if (parent == null) {
            val property = path.property
            if (property != null) {
                setPropertyValue(property, value)
                return
            }
            val name = path.propertyName
            if (name != null) {
                setPropertyValue(getStructureType().getProperty(name), value)
                return
            }
        } else {
            var parentValue = getPathValue(parent)
            if (parentValue == null) {
                val parentType = resolveStructureType(parent)
                parentValue = j.d(parentType)
                if (parentValue is Entity) {
                    parentValue.setStateFlag(1, false)
                }
                writeNested(parent, parentValue)
            }
            if (parentValue !is StructuredValue2) {
                throw StringUtils.castError(parentValue, "com.sap.cloud.mobile.kotlin.odata.StructureBase")
            }
            val property = path.property
            if (property != null) {
                parentValue.setPropertyValue(property, value)
                return
            }
            val name = path.propertyName
            if (name != null) {
                parentValue.setPropertyValue(parentValue.getStructureType().getProperty(name), value)
                return
            }
        }
        // A path step with neither a property nor a name cannot be written.
        val base: ExceptionBase = UndefinedException()
        base.message = "setPathValue (no defined or dynamic property): $path"
        throw base
    }

    /**
     * Strict read. A DataPath or a path-typed property goes through getPathValue, and
     * pseudo-properties return link strings or the entity's media info. A regular property returns
     * its slot value only after checkPropertyValue, which throws for an unset slot, a null in a
     * non-nullable property or a mistyped value. A sparse value throws for a property the query
     * did not select.
     */
    fun getValue(path: PropertyPath): DataValue? {
        if (locking) {
            lock.lock()
        }
        val value: DataValue?
        try {
            if (path is DataPath) {
                return getPathValue(path)
            }
            if (path !is Property2) {
                throw StringUtils.castError(path, "com.sap.cloud.mobile.kotlin.odata.Property")
            }
            val property = path
            if (property.isPath) {
                return getPathValue(property.toDataPath())
            }
            val index = getPropertyIndex(property)
            if (index < 0) {
                if (index == -3) {
                    if (this !is Entity) {
                        throw StringUtils.castError(this, "com.sap.cloud.mobile.kotlin.odata.EntityValue")
                    }
                    return StringValues.ofNullable(this.getEntityInfo().editLink)
                } else if (index == -2) {
                    if (this !is Entity) {
                        throw StringUtils.castError(this, "com.sap.cloud.mobile.kotlin.odata.EntityValue")
                    }
                    return StringValues.ofNullable(this.getEntityInfo().readLink)
                } else if (index == -1) {
                    if (this !is Entity) {
                        throw StringUtils.castError(this, "com.sap.cloud.mobile.kotlin.odata.EntityValue")
                    }
                    return this.getEntityInfo()
                } else if (index >= -1999999 && index <= -1000000) {
                    val streamProperty = getStructureType().propertyList.get(index - -1999999)
                    val link = getStreamLink(streamProperty)
                    return StringValues.ofNullable(link.readLink)
                } else if (index >= -2999999 && index <= -2000000) {
                    val streamProperty = getStructureType().propertyList.get(index - -2999999)
                    val link = getStreamLink(streamProperty)
                    return StringValues.ofNullable(link.editLink)
                } else {
                    val base: ExceptionBase = UsageException()
                    base.message = "Invalid pseudo-property (${property.index.toString(10)}): $property"
                    throw base
                }
            }
            if (sparse) {
                val slot = indexMap.values[index]
                if (slot == -1) {
                    val base: ExceptionBase = UndefinedException()
                    base.message = "Cannot get value for $path because the structure is using a sparse array and the property was not selected in the originating query."
                    throw base
                }
                value = values.items[slot]
            } else {
                value = values.items[index]
            }
            // Checked even for a null value, because null together with an unset flag is how an
            // undefined property is detected.
            checkPropertyValue(property, value)
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
        return value
    }

    /**
     * Unchecked write for regular stored properties. It uses property.index without the
     * getPropertyIndex check, skips checkSetValue and beforeChange, and stores the value directly.
     * Pseudo-properties, code 52 properties and sparse properties without a slot are handed to
     * setPropertyValue instead, where the sparse case ends in an exception.
     */
    fun setRawValue(property: Property2, value: DataValue?) {
        if (locking) {
            lock.lock()
        }
        try {
            if (property.isPath) {
                writeNested(property.toDataPath(), value)
                return
            }
            ensureInitialized()
            val index = property.index
            if (index >= 0 && property.type.getCode() != 52) {
                if (sparse) {
                    val slot = indexMap.values[index]
                    if (slot == -1) {
                        setPropertyValue(property, value)
                        return
                    }
                    values.items[slot] = value
                    valueSet.values[slot] = true
                    return
                }
                values.items[index] = value
                valueSet.values[index] = true
                return
            }
            setPropertyValue(property, value)
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    fun setEtagValue(etag: String?) {
        if (locking) {
            lock.lock()
        }
        try {
            this.etag = etag
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    /**
     * Returns the annotation map, creating and keeping an empty one on first use. The result is
     * never null, and later calls return the same map; hasAnnotations tests for a map without
     * creating one.
     */
    fun getAnnotations(): ComplexValue {
        if (locking) {
            lock.lock()
        }
        try {
            ensureInitialized()
            val current = annotations
            if (current != null) {
                return current
            }
            val created = ComplexValue()
            annotations = created
            return created
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    /** Runs before a property value is written; an entity keeps its unchanged copy here. */
    open fun beforeChange() {
    }

    open fun ensureInitialized() {
        // No action required in base class.
    }

    fun hasAnnotations(): Boolean {
        if (locking) {
            lock.lock()
        }
        try {
            return annotations != null
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    /**
     * Clears a property's slot and its set flag, so the property reads as undefined again.
     * Path-typed properties go to unsetPath. The reference is still validated by getPropertyIndex;
     * immutable properties are then left as they are, without an error. A sparse value throws for
     * a property without a slot. Neither checkSetValue nor beforeChange runs.
     */
    fun unsetProperty(property: Property2) {
        if (locking) {
            lock.lock()
        }
        try {
            if (property.isPath) {
                unsetPath(property.toDataPath())
                return
            }
            ensureInitialized()
            val index = getPropertyIndex(property)
            if (property.isImmutable()) {
                return
            }
            if (sparse) {
                val slot = indexMap.values[index]
                if (slot == -1) {
                    val base: ExceptionBase = UndefinedException()
                    base.message = "Cannot unset value for ${property.getQualifiedName()} because the structure is using a sparse array and the property was not selected in the originating query."
                    throw base
                }
                values.items[slot] = null
                valueSet.values[slot] = false
            } else {
                values.items[index] = null
                valueSet.values[index] = false
            }
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    /**
     * Unsets the property at path. As in writeNested, a null parent is first created by j.d for
     * the resolved type and stored, so unsetting a nested property can add empty intermediate
     * structures. Unlike writeNested, no state flag is cleared on a created entity.
     */
    fun unsetPath(path: DataPath) {
        val parent = path.parent
        if (parent == null) {
            val property = path.property
            if (property != null) {
                unsetProperty(property)
                return
            }
            val name = path.propertyName
            if (name != null) {
                unsetProperty(getStructureType().getProperty(name))
                return
            }
        } else {
            var parentValue = getPathValue(parent)
            if (parentValue == null) {
                val parentType = resolveStructureType(parent)
                parentValue = j.d(parentType)
                writeNested(parent, parentValue)
            }
            if (parentValue !is StructuredValue2) {
                throw StringUtils.castError(parentValue, "com.sap.cloud.mobile.kotlin.odata.StructureBase")
            }
            val property = path.property
            if (property != null) {
                parentValue.unsetProperty(property)
                return
            }
            val name = path.propertyName
            if (name != null) {
                parentValue.unsetProperty(parentValue.getStructureType().getProperty(name))
                return
            }
        }
        val base: ExceptionBase = UndefinedException()
        base.message = "unsetPathValue (no defined or dynamic property): $path"
        throw base
    }

    /** The same as [getPropertyValue], under the short name the app's mappers read with; no property reads as null. */
    fun U(path: PropertyPath?): DataValue? = path?.let { getPropertyValue(it) }

    /** The same as [getPropertyValue], under the name DtoMapper reads with. */
    fun getDataValue(path: PropertyPath?): DataValue? = path?.let { getPropertyValue(it) }

    /** The same as [getPropertyValue], under the name the line-item mapper reads fields with. */
    fun attribute(path: PropertyPath): DataValue? = getPropertyValue(path)

    /**
     * Lenient read used by the mapper aliases. Paths go through getPathValue and pseudo-properties
     * through getValue, but a regular property never fails for being unset. A sparse property
     * without a slot reads as null. A null slot reads as null or, for collection types, as a new
     * empty collection. Only non-null values are type-checked.
     */
    fun getPropertyValue(path: PropertyPath): DataValue? {
        if (locking) {
            lock.lock()
        }
        var value: DataValue?
        try {
            if (path is DataPath) {
                return getPathValue(path)
            }
            if (path !is Property2) {
                throw StringUtils.castError(path, "com.sap.cloud.mobile.kotlin.odata.Property")
            }
            val property = path
            if (property.isPath) {
                return getPathValue(property.toDataPath())
            }
            val index = getPropertyIndex(property)
            if (index < 0) {
                return getValue(property)
            }
            if (sparse) {
                val slot = indexMap.values[index]
                if (slot == -1) {
                    return null
                }
                value = values.items[slot]
            } else {
                value = values.items[index]
            }
            // A null slot is not passed to checkPropertyValue, which would throw when the slot is
            // unset or the property is non-nullable.
            if (value != null) {
                checkPropertyValue(property, value)
            } else {
                // The created collection is not stored, so adding items to it leaves this value
                // unchanged until the collection is written back with setPropertyValue.
                value = createValueIfNull(value, property.type)
            }
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
        return value
    }

    /**
     * Reads the value at path by reading each parent step first, through getPropertyValue, so
     * unset steps read as null instead of throwing. When a parent is null, the result is null, or
     * an empty collection when the last step's property has a collection type. A parent that is
     * not a StructuredValue2 raises a cast error. Example: for a/b/c with a unset, the result is
     * null, or an empty list when c is a collection.
     */
    fun getPathValue(path: DataPath): DataValue? {
        val parent = path.parent
        if (parent == null) {
            val property = path.property
            if (property != null) {
                return getPropertyValue(property)
            }
            val name = path.propertyName
            if (name != null) {
                return getPropertyValue(getStructureType().getProperty(name))
            }
        } else {
            val parentValue = getPathValue(parent)
            if (parentValue == null) {
                val property = path.property
                if (property != null) {
                    return createValueIfNull(null, property.type)
                }
                return null
            }
            if (parentValue !is StructuredValue2) {
                throw StringUtils.castError(parentValue, "com.sap.cloud.mobile.kotlin.odata.StructureBase")
            }
            val property = path.property
            if (property != null) {
                return parentValue.getPropertyValue(property)
            }
            val name = path.propertyName
            if (name != null) {
                return parentValue.getPropertyValue(parentValue.getStructureType().getProperty(name))
            }
        }
        val base: ExceptionBase = UndefinedException()
        base.message = "getPathValue (no defined or dynamic property): $path"
        throw base
    }

    /**
     * Strict read that also rejects null, even for nullable properties. The message names the
     * property, its type (with ? appended when nullable) and the structure type.
     */
    fun getRequiredValue(property: Property2): DataValue {
        val value = getValue(property)
        if (value == null) {
            val typeName = property.type.getName()
            val suffix = if (property.isNullable) {
                "?"
            } else ""
            val typeText = "' of type '$typeName$suffix"
            // A value whose data type is complex adds ' complex' and an entity adds ' entity', so
            // messages read 'in complex type' or 'in entity type'.
            val complexText = if (getDataType().isComplex()) " complex" else ""
            val entityText = if (getDataType().isEntity()) " entity" else ""
            val base: ExceptionBase = UndefinedException()
            base.message = "Cannot get required value for property '${property.getDisplayName()}$typeText' in$complexText$entityText type '${getStructureType().qualifiedName}', because the value is null."
            throw base
        }
        return value
    }

    /**
     * Returns the StreamLink stored for a stream property. A non-stream property raises
     * UsageException. An absent link raises UndefinedException, for example in a sparse value
     * without that slot, where getPropertyValue yields null.
     */
    fun getStreamLink(property: Property2): StreamLink {
        if (property.type.isStream()) {
            val value = getPropertyValue(property)
            if (value != null) {
                if (value !is StreamLink) {
                    throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.StreamLink")
                }
                return value
            }
            val base: ExceptionBase = UndefinedException()
            base.message = "Stream link not found for property ${property.name} in type ${getStructureType().qualifiedName}."
            throw base
        }
        val base: ExceptionBase = UsageException()
        base.message = "The getStreamLink function can only be applied to a stream property, but property '${property.name}' has type '${property.type.getName()}'."
        throw base
    }

    /**
     * Declared type of this value. Every index, slot count and property lookup in this class is
     * taken from it, so it must return the same type for the life of the value.
     */
    abstract fun getStructureType(): StructuredType

    fun getEtagValue(): String? {
        if (locking) {
            lock.lock()
        }
        try {
            return etag
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    /**
     * Reports whether this value differs from its stored original. An entity with state flag 2048
     * is always reported as changed. Otherwise the original is the entity's draftCopy or the
     * complex value's originalValue; without one, the result is false. Each declared property is
     * compared with deep equality through getPropertyValue, so an unset property and a null
     * property read alike.
     */
    fun isChanged(): Boolean {
        val entity = this as? Entity
        if (entity == null || !entity.hasStateFlag(2048)) {
            ensureInitialized()
            val entityType = getStructureType()
            var original: StructuredValue2? = null
            if (entity != null) {
                entity.ensureInitialized()
                val stored = entity.draftCopy
                if (stored != null) {
                    original = stored
                }
            } else {
                // A value that is not an entity must be a ComplexValue2 here, or a cast error is
                // thrown.
                val complex = this as? ComplexValue2
                    ?: throw StringUtils.castError(this, "com.sap.cloud.mobile.kotlin.odata.ComplexValue")
                val stored = complex.originalValue
                if (stored != null) {
                    original = stored
                }
            }
            if (original != null) {
                val tracked = entityType.propertyList
                val count = tracked.size()
                val comparer = DataEquality.deep
                for (index in 0 until count) {
                    val property = tracked.get(index)
                    if (!comparer.matches(original.getPropertyValue(property), getPropertyValue(property))) {
                        return true
                    }
                }
                // Open entity types also compare annotations. The key lists must match in size
                // and, after sorting, in their string form; then the values of each key are
                // compared. Example: keys [b, a] and [a, b] both sort to [a, b] and go on to the
                // value comparison. getAnnotations creates empty maps on both values if they had
                // none.
                if (entity != null && entity.entityType.isOpenType) {
                    val originalKeys = original.getAnnotations().iterator()
                    val currentKeys: ValueCollection = getAnnotations().iterator()
                    if (originalKeys.size() != currentKeys.size()) {
                        return true
                    }
                    originalKeys.sort()
                    currentKeys.sort()
                    if (originalKeys.untypedList.toString().compareTo(currentKeys.untypedList.toString()) != 0) {
                        return true
                    }
                    val keyCount = originalKeys.size()
                    for (index in 0 until keyCount) {
                        val key = originalKeys.get(index)
                        if (!comparer.matches(original.getAnnotations().find(key), getAnnotations().find(key))) {
                            return true
                        }
                    }
                    return false
                }
                return false
            }
            return false
        }
        return true
    }

    /**
     * True when type is exactly this value's data type, or when, recursively, one of its derived
     * types is. A type with null derivedTypes, or one that is neither a ComplexType nor an
     * EntityType, yields false unless it matches directly. Example: if this value has type C, and
     * type A lists B as derived while B lists C, the search reaches C on the second level.
     */
    fun containsType(type: StructuredType): Boolean {
        if (type !== getDataType()) {
            if (type is ComplexType) {
                val derived = type.derivedTypes
                if (derived != null) {
                    val count = derived.size()
                    for (index in 0 until count) {
                        if (containsType(derived.get(index))) {
                            return true
                        }
                    }
                    return false
                }
            } else if (type is EntityType) {
                val derived = type.derivedTypes
                if (derived != null) {
                    val count = derived.size()
                    for (index in 0 until count) {
                        if (containsType(derived.get(index))) {
                            return true
                        }
                    }
                    return false
                }
            }
            return false
        }
        return true
    }

    /**
     * Reports the set flag, not whether the value is non-null: a property explicitly set to null
     * counts as set. Path properties go through isPathSet, and a sparse property without a slot is
     * never set.
     */
    fun isPropertySet(property: Property2): Boolean {
        if (locking) {
            lock.lock()
        }
        try {
            if (property.isPath) {
                return isPathSet(property.toDataPath())
            }
            val index = getPropertyIndex(property)
            if (sparse) {
                val slot = indexMap.values[index]
                if (slot == -1) {
                    return false
                }
                return valueSet.values[slot]
            }
            return valueSet.values[index]
        } finally {
            if (locking) {
                lock.unlock()
            }
        }
    }

    /**
     * A null parent along the path makes the result false instead of raising an error; otherwise
     * the last step is tested on the parent structure.
     */
    fun isPathSet(path: DataPath): Boolean {
        val parent = path.parent
        if (parent == null) {
            val property = path.property
            if (property != null) {
                return isPropertySet(property)
            }
            val name = path.propertyName
            if (name != null) {
                return isPropertySet(getStructureType().getProperty(name))
            }
        } else {
            val parentValue = getPathValue(parent)
            if (parentValue == null) {
                return false
            }
            if (parentValue !is StructuredValue2) {
                throw StringUtils.castError(parentValue, "com.sap.cloud.mobile.kotlin.odata.StructureBase")
            }
            val property = path.property
            if (property != null) {
                return parentValue.isPropertySet(property)
            }
            val name = path.propertyName
            if (name != null) {
                return parentValue.isPropertySet(parentValue.getStructureType().getProperty(name))
            }
        }
        val base: ExceptionBase = UndefinedException()
        base.message = "hasPathValue (no defined or dynamic property): $path"
        throw base
    }

    /**
     * Checks that property belongs to this value's type: the type's propertyMap must hold the same
     * Property2 object at property.index, and that index is then returned. Negative indexes are
     * pseudo-properties and pass through unchecked. A mismatch raises UsageException. When the
     * structure names are equal, the message blames a property taken from a separately parsed
     * metadata document. Example: property index 3, where map entry 3 is a different object with
     * the same structure name, hits that case.
     */
    fun getPropertyIndex(property: Property2): Int {
        val index = property.index
        if (index >= 0) {
            val map = getStructureType().propertyMap
            val mapped = if (index >= 0) {
                val items = map.items
                // An index past the end of the map is compared against nullProperty, which never
                // matches a real property.
                if (index < items.size) items[index] else nullProperty
            } else {
                nullProperty
            }
            if (mapped !== property) {
                // An empty map means the type was never set up, and StringUtils.fail reports that
                // instead of the reference error.
                if (map !== PropertyArray.EMPTY) {
                    val count = getStructureType().propertyList.size()
                    val items = map.items
                    // The map and property list lengths must agree; a mismatch is reported through
                    // StringUtils.fail before the reference error is built.
                    if (items.size != count) {
                        StringUtils.fail("StructureMap propertyArray and propertyList lengths (${items.size}, $count) are mismatched for ${getStructureType().qualifiedName}!")
                    }
                    if (items.size != getStructureType().propertyList.size()) {
                        StringUtils.fail("/Users/home/builder/data/jenkins/build-agent/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/structure/StructureBase_check.xs:32:9")
                    }
                    val kind = if (getDataType().isComplex()) "complex" else "entity"
                    val left = property.structureName
                    val right = getStructureType().qualifiedName
                    if (left.length == right.length && left.compareTo(right) == 0) {
                        val base: ExceptionBase = UsageException()
                        base.message = "Invalid property reference: the application attempted to access property '${property.getQualifiedName()}' in a value of $kind type '${getStructureType().qualifiedName}', but the property reference and $kind type were obtained from different parsed metadata documents."
                        throw base
                    }
                    val base: ExceptionBase = UsageException()
                    base.message = "Invalid property reference: the application attempted to access property '${property.getQualifiedName()}' in a value of $kind type '${getStructureType().qualifiedName}'."
                    throw base
                }
                StringUtils.fail("StructureMap propertyArray wasn't initialized for ${getStructureType().qualifiedName}!")
            }
        }
        return index
    }

    /**
     * Decides whether unset-property errors also mention the 'withDefaults' constructor option.
     * The generated entity classes override this with true.
     */
    open fun isGenerated(): Boolean {
        return false
    }

    /**
     * Validates a value just read from property's slot. A null from an unset slot raises
     * UndefinedException with numbered advice. A null in a non-nullable property that is set
     * raises CastException, and so does a non-null value that isAssignable rejects. Example of the
     * numbering: for a navigation property, hintCount reaches 2, so the advice runs (1) expand,
     * (2) loadProperty, (3) service fix, (4) initialization, (5) hasDataValue, (6)
     * getOptionalValue. For any other property it runs from (1) service fix to (4)
     * getOptionalValue.
     */
    fun checkPropertyValue(property: Property2, value: DataValue?) {
        if (value == null) {
            val index = property.index
            var hintCount = 0
            val isSet: Boolean
            // Reads the set flag directly, without calling isPropertySet, so no second lock
            // acquisition or property-map check happens here. A negative sparse slot counts as
            // unset.
            if (sparse) {
                val slot = indexMap.values[index]
                isSet = if (slot >= 0) valueSet.values[slot] else false
            } else {
                isSet = valueSet.values[index]
            }
            if (!isSet) {
                val prefix = "Cannot get property '${property.name}' of type '${property.type.getName()}${if (property.isNullable) "?" else ""}' in"
                val complexText = if (getDataType().isComplex()) " complex" else ""
                val entityText = if (getDataType().isEntity()) " entity" else ""
                val typeName = getStructureType().qualifiedName
                val proxyHint = if (isGenerated()) {
                    ", or by specifying 'true' for the 'withDefaults' parameter of the proxy class constructor"
                } else ""
                val expandHint: String
                if (property.isNavigation()) {
                    expandHint = " (1) Using DataQuery.expand before executing a query (or in the query parameter to DataService.loadEntity) to ensure that navigation properties are requested from the server before trying to access them;"
                    hintCount = 1
                } else {
                    expandHint = ""
                }
                var loadHint = ""
                if (property.isNavigation()) {
                    hintCount++
                    loadHint = " ($hintCount) Using DataService.loadProperty to ensure that navigation properties are requested from the server before trying to access them;"
                }
                val explanation = " This exception occurs because an undefined property is considered distinct from a null property" +
                        " (regardless of whether or not the property is defined as nullable in the service metadata)." +
                        " The attempt to access an undefined property may be evidence of a flaw in this client application (trying to access properties in a query result without having requested for the server to return values for the properties, or trying to access property values before initializing them)," +
                        " or may be evidence of a flaw in the service implementation (failing to return properties that were requested by the client application using \$select or \$expand)." +
                        " Depending on the root cause, options to avoid this exception include:" + expandHint + loadHint + " (" + (1 + hintCount) +
                        ") Getting the service implementer to fix the service if it is unexpectedly omitting expected property values in responses;" +
                        " (" + (hintCount + 2) +
                        ") Initializing all properties in newly created objects before trying to access the properties (using the 'setDefaultValues' function" +
                        proxyHint + ");" + " (" + (hintCount + 3)
                // After adding 4, hintCount is the number of the last advice item: 4 without
                // navigation hints and 6 with both.
                hintCount += 4
                val base: ExceptionBase = UndefinedException()
                base.message = prefix + complexText + entityText + " type '" + typeName + "', because the value is not set." + explanation +
                        ") Using the 'hasDataValue' function to check if properties are defined before trying to access them;" +
                        " (" + hintCount +
                        ") With the dynamic API, using the 'getOptionalValue' function instead of using the 'getDataValue' function."
                throw base
            }
            if (!property.isNullable) {
                val complexText = if (getDataType().isComplex()) " complex" else ""
                val entityText = if (getDataType().isEntity()) " entity" else ""
                val base: ExceptionBase = CastException()
                base.message = "Cannot get non-nullable property '${property.name}' of type '${property.type.getName()}' in$complexText$entityText type '${getStructureType().qualifiedName}', because the value is unexpectedly null."
                throw base
            }
        } else if (!isAssignable(property, value)) {
            val complexText = if (getDataType().isComplex()) " complex" else ""
            val entityText = if (getDataType().isEntity()) " entity" else ""
            val base: ExceptionBase = CastException()
            base.message = "Cannot get property '${property.name}' of type '${property.type.getName()}${if (property.isNullable) "?" else ""}' in$complexText$entityText type '${getStructureType().qualifiedName}' as value of type '${value.getDataType().getName()}'."
            throw base
        }
    }

    /**
     * Write-side counterpart of checkPropertyValue. Null is accepted only for nullable properties,
     * and a non-null value must pass isAssignable. Each failure raises CastException naming the
     * property, its type and the structure type. Whether the slot is set is not considered.
     */
    fun checkSetValue(property: Property2, value: DataValue?) {
        if (value == null) {
            if (!property.isNullable) {
                val complexText = if (getDataType().isComplex()) " complex" else ""
                val entityText = if (getDataType().isEntity()) " entity" else ""
                val base: ExceptionBase = CastException()
                base.message = "Cannot set non-nullable property '${property.name}' of type '${property.type.getName()}' in$complexText$entityText type '${getStructureType().qualifiedName}', because the value is unexpectedly null."
                throw base
            }
        } else if (!isAssignable(property, value)) {
            val complexText = if (getDataType().isComplex()) " complex" else ""
            val entityText = if (getDataType().isEntity()) " entity" else ""
            val base: ExceptionBase = CastException()
            base.message = "Cannot set property '${property.name}' of type '${property.type.getName()}${if (property.isNullable) "?" else ""}' in$complexText$entityText type '${getStructureType().qualifiedName}' to value of type '${value.getDataType().getName()}'."
            throw base
        }
    }
}
