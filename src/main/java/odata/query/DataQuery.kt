/*
 * Holds the state of one data query: where it reads (a ResourcePath with entity set and key, a
 * method call or a raw resource path), what it selects and expands, and its filters, sort items,
 * paging values and headers. The builder methods fill these fields, creating the expand list, sort
 * list, headers and resourceLocation on first use. resolveSelect then walks the filter
 * transformations through visitAll, collectTypePaths, collectPaths and resolvePath, which turn
 * navigation segments into nested expand items. It also recurses into each expand item's own
 * subquery and rebuilds selectItems. validate checks that a location was given, and entitySet and
 * key are read through resourceLocation rather than stored.
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.S
import com.google.android.gms.internal.mlkit_vision_document_scanner.QueryErrors
import com.sap.cloud.mobile.kotlin.odata.SortOrder
import odata.JsonWriter
import odata.support.StringUtils

open class DataQuery {
    /**
     * Copied into every expand item's subquery by resolveSelect.
     */
    var settings: DataContext? = null
    /**
     * Set at the end of resolveSelect; once true, further resolveSelect calls return at once.
     */
    var complete: Boolean = false

    /**
     * Holds the part of setResourcePath's argument before the first '?'.
     */
    var resourcePath: String? = null
        internal set
    var queryString: String? = null
    var entityType: EntityType? = null
    var baseType: EntityType? = null
    var methodCall: DataMethodCall? = null
    var resourceLocation: ResourcePath? = null
    /**
     * When non-null, resolveSelect skips both the expand recursion and the select computation.
     */
    var expression: DataPath? = null
    var hasSelect: Boolean = false
    /**
     * Replaced by resolveSelect with the computed list; a null or empty collection counts as no
     * explicit selection.
     */
    var selectItems: SelectItemCollection? = null
    /**
     * Makes resolveSelect select every property of the entity type even when the entity set has
     * default select items.
     */
    var selectAll: Boolean = false
    /**
     * Created with capacity 4 by addItem on first use.
     */
    var expandItems: ExpandItemList? = null
    var filter: QueryFilter? = null
    var orderSpec: FilterExpression? = null
    var entityKeyText: String? = null
    var orderByList: SortItemList? = null
    /**
     * Transformations that resolveSelect walks first, which can add expand items through
     * resolvePath.
     */
    var filters: TransformValueCollection? = null
    var countSpec: GroupByTransform? = null
    var hasTop: Boolean = false
    var hasSkip: Boolean = false
    var top: Int? = null
    var skip: Int? = null
    var limit: Int? = null
    var header: ComplexValue? = null
    var headers: QueryParameters? = null
    var depth: Int = 0
    var maxAge: Long? = null

    fun entityKey(): EntityKey? = key

    /** The query's flags (depth): 0x10000 asks for a stream result, 0x40000 a query built for a batch. */
    val flags: Int get() = depth

    /** Whether the result is plain text (a stream query's text). */
    val plainTextResult: Boolean get() = false

    /** The entity set a batch query reads (its entity set, or none). */
    fun targetEntitySet(): EntitySet = entitySet ?: EntitySet.EMPTY

    /** The navigation path after the entity set and key (expression). */
    val navigationPath: DataPath? get() = expression

    /**
     * Each path becomes an ExpandItem appended by addItem and is not merged with an existing item,
     * so passing the same path twice yields two items; findOrCreateItem is the merging
     * alternative.
     */
    fun addSelect(vararg selectPaths: PropertyPath) {
        val paths = PropertyPathCollection(selectPaths.size)
        for (path in selectPaths)
            paths.add(path)
        for (index in 0 until paths.size) {
            val value = paths.get(index)
            val path = value.toDataPath()
            val item = ExpandItem()
            item.path = path
            addItem(item)
        }
    }

    fun addHeader(name: String, value: String) {
        headers = headers ?: QueryParameters()
        headers!!.set(name, value)
    }

    /**
     * Matches items by the string form of their paths; the loop does not stop at a match, so with
     * duplicate paths the last one is returned. A missing item is created and appended.
     */
    fun findOrCreateItem(path: DataPath, co: Boolean): ExpandItem {
        var found = false
        var item: ExpandItem? = null
        val expand = expandItems
        if (expand != null) {
            for (index in 0 until expand.size) {
                val candidate = expand.getExpandItem(index)
                if (candidate.path.toString() == path.toString()) {
                    found = true
                    item = candidate
                }
            }
        }
        if (!found) {
            item = ExpandItem()
            item!!.path = path
            addItem(item!!)
        }
        return item!!
    }

    /**
     * Creates the expand list lazily with capacity 4, then appends without checking for
     * duplicates.
     */
    fun addItem(item: ExpandItem) {
        val path = item.path
        if (path.parent == null) {
            val property = path.structuredType
        }
        var expand = expandItems
        if (expand == null) {
            expand = ExpandItemList(4).also { expandItems = it }
        }
        expand.addExpandItem(item)
    }

    /**
     * Walks an expression tree: operator calls recurse into each argument, property paths are
     * resolved against type (adding expand items), and any other value, or null, adds nothing.
     */
    fun collectPaths(type: StructuredType, expr: DataValue?) {
        val value = expr ?: return
        when (value) {
            is QueryOperatorCall -> {
                val collection = value.callArguments
                for (index in 0 until collection.size) {
                    collectPaths(type, collection.get(index))
                }
            }
            is PropertyPath -> {
                resolvePath(type, value, true)
            }
        }
    }

    /**
     * Does nothing unless the query has an entity set; paths start from that set's entity type.
     */
    fun collectTypePaths(t: Transformation) {
        entitySet?.also { set ->
            var type: StructuredType = set.entityType
            when (t) {
                is GroupByTransform -> {
                    // Grouping paths are resolved first, then the nested transformations are
                    // visited recursively.
                    val groupingPaths = t.groupingPaths_
                    for (i in 0 until groupingPaths.size) {
                        val path = groupingPaths.get(i)
                        resolvePath(type, path, true)
                    }
                    visitAll(t.items)
                }
                is AggregateTransformation -> {
                    val expressions = t.aggregateExpressionList
                    for (index in 0 until expressions.size) {
                        val expression = expressions.getAggregateExpression(index)
                        // Each aggregate expression starts again from the entity type; if its
                        // path's property type, or that type's item type for a collection, is
                        // structured, the operand and the 'from' properties resolve against it
                        // instead. For example, a path to a collection of a structured type Line
                        // makes the operand resolve on Line's properties.
                        type = set.entityType
                        val path = expression.path
                        if (path != null) {
                            resolvePath(type, path, false)
                            val propertyType = type.getProperty(path.toDataPath().toString()).type
                            val pathType = if (propertyType.isCollection()) propertyType.getItemType() else propertyType
                            if (pathType is StructuredType)
                                type = pathType
                        }
                        collectPaths(type, expression.operand)
                        val items = expression.arguments
                        for (i in 0 until items.size) {
                            val paths = items.getAggregateFrom(i).property
                            for (j in 0 until paths.size) {
                                resolvePath(type, paths.get(j), true)
                            }
                        }
                    }
                }
                is ComparisonExpression -> collectPaths(type, t.compareValue)
                is FilterExpression2 -> collectPaths(type, t.queryFilter_)
                is PropertyPathChain -> {
                    // Joins the chain's own path with each parent's path after it, so a chain with
                    // path B whose parent has path A gives "B/A"; the predicate comes from the
                    // last parent reached, or from the chain itself when it has none.
                    var memberName = t.propertyPath_.toDataPath().toString()
                    var memberPath: PropertyPathChain = t
                    var parent = t.parent
                    while (parent != null) {
                        memberName += "/" + parent.propertyPath_.toDataPath().toString()
                        memberPath = parent
                        parent = parent.parent
                    }
                    val dataPath = DataPath()
                    dataPath.identifier = memberName
                    resolvePath(type, dataPath, false)
                    collectPaths(type, memberPath.predicate)
                }
            }
        }
    }

    /**
     * A null collection is ignored; each item goes through collectTypePaths.
     */
    fun visitAll(transforms: TransformValueCollection?) {
        if (transforms != null) {
            for (index in 0 until transforms.size) {
                collectTypePaths(transforms.get(index))
            }
        }
    }

    /**
     * Runs once per query: the filter transformations are walked first, then, only for a query
     * with an entity set, no expression and no method call, each expand item's subquery is
     * resolved and the select list is rebuilt. The top argument is passed unchanged to subqueries
     * and here only decides whether extra properties are added.
     */
    fun resolveSelect(top: Int) {
        if (!complete) {
            visitAll(filters)
            if (expression == null) {
                entitySet?.also { baseEntitySet ->
                    if (methodCall == null) {
                        val expand = expandItems ?: ExpandItemList.EMPTY
                        for (index in 0 until expand.size) {
                            val item = expand.getExpandItem(index)
                            // A subquery is created on demand and given this query's settings; its
                            // entity set is looked up among the navigation properties by the
                            // item's path string and only fills an empty slot, so an unknown name
                            // leaves the subquery without an entity set and its own resolveSelect
                            // only walks its filters.
                            val query = item.query ?: DataQuery().also { item.query = it }
                            query.settings = settings
                            val found = baseEntitySet.navigationProperties.get(item.path.toString())
                            if (found != null) {
                                if (query.entitySet == null)
                                    query.assignEntitySet(found)
                            }
                            query.resolveSelect(top)
                        }
                    }
                }
                entitySet?.also { baseEntitySet ->
                    if (methodCall == null) {
                        val entityType = baseEntitySet.entityType
                        val expand = expandItems ?: ExpandItemList.EMPTY
                        val selection: SelectItemCollection = selectItems ?: SelectItemCollection.EMPTY
                        val select = selection.isEmpty
                        // hasExpand and isStream both start as whether there are expand items; the
                        // all-properties branch below clears them.
                        var hasExpand = expand.size != 0
                        var isStream = hasExpand
                        val items = SelectItemCollection(selection.size)
                        val addedNames = StringSet()
                        // With selectAll or no explicit selection, the entity set's default select
                        // items are used unless selectAll is set or there are none; otherwise
                        // every property of the entity type is added, deduplicated by name.
                        if (selectAll || select) {
                            if (!selectAll && !baseEntitySet.selectItems.isEmpty) {
                                val filter = baseEntitySet.selectItems
                                for (index in 0 until filter.size) {
                                    val item = filter.getItem(index)
                                    val pathName = item.path.toString()
                                    if (!addedNames.contains(pathName)) {
                                        items.addItem(item)
                                        addedNames.add(pathName)
                                    }
                                }
                            } else {
                                val properties = entityType.properties
                                for (index in 0 until properties.size) {
                                    val field = properties.get(index)
                                    val fieldName = field.name
                                    if (!addedNames.contains(fieldName)) {
                                        val path = field.toDataPath()
                                        val item = SelectItem()
                                        item.path_ = path
                                        items.addItem(item)
                                        addedNames.add(fieldName)
                                    }
                                }
                                // Extra properties join only when top is below 400; for example
                                // top 399 adds them and top 400 does not.
                                if (top < 400) {
                                    val extraProperties = entityType.extraProperties
                                    for (index in 0 until extraProperties.size) {
                                        val field = extraProperties.get(index)
                                        val fieldName = field.name
                                        if (!addedNames.contains(fieldName)) {
                                            val path = field.toDataPath()
                                            val item = SelectItem()
                                            item.path_ = path
                                            items.addItem(item)
                                            addedNames.add(fieldName)
                                        }
                                    }
                                }
                                hasExpand = false
                                isStream = false
                            }
                        }
                        // Explicit selections are appended after the defaults, skipping any path
                        // string already added.
                        for (index in 0 until selection.size) {
                            val item = selection.getItem(index)
                            val pathName = item.path.toString()
                            if (!addedNames.contains(pathName)) {
                                items.addItem(item)
                                addedNames.add(pathName)
                            }
                        }
                        // When hasExpand is still false it becomes true if no selected item has a
                        // property whose type code is other than 44 and 51, which includes the
                        // case of no items at all.
                        if (!hasExpand) {
                            var found = false
                            for (index in 0 until items.size) {
                                val property = items.getItem(index).path.property
                                if (property != null) {
                                    val code = property.type.getCode()
                                    if (code != 44 && code != 51) {
                                        found = true
                                        break
                                    }
                                }
                            }
                            hasExpand = !found
                        }
                        // Whenever hasExpand ends up true, the entity type's required properties
                        // are appended, each name once.
                        if (hasExpand) {
                            val requiredProperties = entityType.requiredProperties
                            for (index in 0 until requiredProperties.size) {
                                val field = requiredProperties.get(index)
                                val fieldName = field.name
                                if (!addedNames.contains(fieldName)) {
                                    val path = field.toDataPath()
                                    val item = SelectItem()
                                    item.path_ = path
                                    items.addItem(item)
                                    addedNames.add(fieldName)
                                }
                            }
                        }
                        // With expand items and no all-properties branch, key properties are added
                        // too. Example: an explicit selection of Name plus two expand items keeps
                        // hasExpand and isStream true, giving Name, then the required properties,
                        // then the key properties, each name once.
                        if (isStream) {
                            val properties = entityType.properties
                            for (index in 0 until properties.size) {
                                val sp = properties.get(index)
                                if (sp.isKey) {
                                    val fieldName = sp.name
                                    if (!addedNames.contains(fieldName)) {
                                        val path = sp.toDataPath()
                                        val item = SelectItem()
                                        item.path_ = path
                                        items.addItem(item)
                                        addedNames.add(fieldName)
                                    }
                                }
                            }
                        }

                        selectItems = items
                    }
                }
            }
            // Marked even when the select work was skipped, so a later change to expandItems or
            // selectItems is not picked up by another call.
            complete = true
        }
    }

    /** Appends an ascending sort item. */
    fun orderBy(value: Property2?) {
        // A null value fails here with a NullPointerException; the order is left at SortItem's
        // default and the list is created with capacity 4 on first use.
        val item = SortItem()
        item.value = value!!
        (orderByList ?: SortItemList(4).also { orderByList = it }).untypedList.add(item)
    }

    fun orderByDescending(value: Property2) {
        val order = SortOrder.DESCENDING
        val item = SortItem()
        item.value = value
        item.order = order
        val path = item.value
        when (path) {
            is DataPath -> {
                if (path.parent == null) {
                    val property = path.structuredType
                }
            }
            is Property2 -> Unit
        }
        // The first sort item creates the list; later ones are appended in call order.
        val list = orderByList
        if (list == null) {
            val created = SortItemList(4)
            created.untypedList.add(item)
            orderByList = created
            return
        }
        list.untypedList.add(item)
    }

    /**
     * Rejects a key without an entity set and a query with none of resourceLocation, methodCall
     * and resourcePath; setEntityKey and assignEntitySet create resourceLocation, which alone
     * satisfies the second rule.
     */
    fun validate() {
        val boundSet = entitySet
        if (key != null && boundSet == null) {
            throw QueryErrors.withMessage("The query specifies an entityKey without specifying an entitySet.")
        }
        val call = methodCall
        if (call != null) {
            call.parameters
        }
        if (resourceLocation == null && call == null && resourcePath == null) throw QueryErrors.withMessage("The query specifies none of: resourcePath, requestPath, methodCall. One of them must be non-null.")
    }

    /**
     * Resolves each segment by name on the current structured type, stepping into the item type of
     * collection properties, and throws when a segment follows a non-structured type. Every
     * navigation property adds or reuses an expand item: the first on this query, each later one
     * inside the previous item's subquery, created on demand. targetPath collects the segments
     * since the last navigation and is then reset, so each item's path is relative to its parent.
     * Example: Orders/Items/Price, with Orders and Items as navigations, gives an Orders item
     * here, an Items item in its subquery, and nothing for Price.
     */
    fun resolvePath(type: StructuredType, path: PropertyPath, co: Boolean) {
        var nextType: EdmTypeDescriptor? = type
        val dataPath = path.toDataPath()
        val segments = dataPath.pathSegments
        var targetPath: DataPath? = null
        var targetItem: ExpandItem? = null
        for (i in 0 until segments.size) {
            val name = segments[i]
            if (nextType!! !is StructuredType) throw QueryErrors.withMessage("The path could not be resolved " + StringUtils.stringOrNull(dataPath) + ".")
            val property = (nextType as StructuredType).getProperty(name)
            if (targetPath != null) targetPath = targetPath!!.appendSegment(property)
            else targetPath = DataPath().apply { segment = property }
            nextType = if (property.type.isCollection()) property.type.getItemType() else property.type
            when {
                property.isNavigation() -> {
                    if (targetItem != null) {
                        if (targetItem!!.query == null) targetItem!!.query = DataQuery()
                        targetItem = targetItem!!.query!!.findOrCreateItem(targetPath!!, co)
                    } else targetItem = findOrCreateItem(targetPath!!, co)
                    targetPath = null
                }
            }
        }
    }

    /**
     * Creates resourceLocation on demand; setting a key always clears its dataPath.
     */
    fun setEntityKey(key: EntityKey?) {
        if (resourceLocation != null) resourceLocation!!.also { it.entityKey = key; it.dataPath = null }
        else ResourcePath().also { it.entityKey = key; it.dataPath = null; resourceLocation = it }
    }

    /**
     * Creates resourceLocation on demand; dataPath is cleared only for a non-null entity set, so
     * assigning null keeps it.
     */
    fun assignEntitySet(value: EntitySet?) {
        if (resourceLocation != null) resourceLocation!!.also { it.entitySet = value; if(value != null) {it.dataPath = null} }
        else ResourcePath().also { it.entitySet = value; if(value != null) {it.dataPath = null}; resourceLocation = it }
    }

    fun setEntitySetIfAbsent(entitySet: EntitySet) {
        if (this.entitySet == null) assignEntitySet(entitySet)
    }

    fun setEntitySet(entitySet: EntitySet) {
        assignEntitySet(entitySet)
    }

    /**
     * Missing parameters become ParameterList2.EMPTY; the method's entity set is taken only when
     * the query has none.
     */
    fun setMethod(method: DataMethod, parameters: ParameterList2?) {
        methodCall = DataMethodCall().also { it.method = method; it.parameters = parameters ?: ParameterList2.EMPTY }
        if (this.entitySet == null) assignEntitySet(method.entitySet)
    }

    /**
     * Both key and entitySet read through resourceLocation and are null while it is unset.
     */
    val key: EntityKey?
        get() = resourceLocation?.entityKey

    var entitySet: EntitySet?
        get() = resourceLocation?.entitySet
        /**
         * The setter gets a different JVM name so it does not clash with the setEntitySet
         * function, which has the same signature; both route to assignEntitySet.
         */
        @JvmName("assignEntitySetValue") set(value) { assignEntitySet(value) }

    fun requireEntitySet(): EntitySet {
        val set = entitySet
        if (set == null) {
            throw QueryErrors.withMessage("This query requires an entity set, but none has been provided.")
        }
        return set
    }

    /**
     * Splits at the first '?': for "Orders?top=5" resourcePath becomes "Orders" and queryString
     * the text from index 6 on; without a '?' queryString is null, and a null path clears both.
     */
    fun setResourcePath(path: String?) {
        if (path != null) {
            val index = StringUtils.indexOf(path, "?")
            if (index != -1) {
                resourcePath = StringUtils.substring(0, index, path)
                queryString = StringUtils.substringFrom(index, path)
            } else {
                resourcePath = path
                queryString = null
            }
        } else {
            resourcePath = null
            queryString = null
        }
    }

    override fun toString(): String {
        val string = S.a(this, JsonWriter(JsonWriter.DEFAULT).apply {
            documentSize = 400
            flags = 16
        })
        return string
    }
}
