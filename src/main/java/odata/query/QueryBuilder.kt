package odata.query

/** The query that the app's services build and hand to executeQuery: a DataQuery under the name its callers use. */
open class QueryBuilder : DataQuery() {
    /** The key of the addressed entity (setEntityKey), as the requisition service sets it. */
    var entityKey: EntityKey?
        get() = key
        @JvmName("assignEntityKey") set(value) { setEntityKey(value) }

    /** Sets the entity set unless one is set already (setEntitySetIfAbsent). */
    var entitySetIfAbsent: EntitySet?
        get() = entitySet
        @JvmName("assignEntitySetIfAbsent") set(value) { if (value != null) setEntitySetIfAbsent(value) }

    /** Expands the given properties (addSelect). */
    fun setExpand(vararg paths: PropertyPath?) = addSelect(*paths.map { it!! }.toTypedArray())

    // DataQuery's members under the short names that the app's remote services call.

    fun k(set: EntitySet) = setEntitySet(set)

    fun l(set: EntitySet) = setEntitySet(set)

    fun r(key: EntityKey?) = setEntityKey(key)

    /** A custom query option; a null value is sent empty. */
    fun h(name: String, value: String?) = addHeader(name, value ?: "")

    /** Expands the given paths. */
    fun i(vararg paths: PropertyPath) = addSelect(*paths)

    fun p(method: DataMethod, parameters: ParameterList2?) = setMethod(method, parameters)

    fun q(value: Property2) = orderBy(value)

    /** The number of entities to skip ($skip). */
    var t: Int?
        get() = top
        set(value) { top = value }

    /** The page size ($top). */
    var v: Int?
        get() = limit
        set(value) { limit = value }

    /** Whether the inline count is asked for. */
    var s: Boolean
        get() = hasSkip
        set(value) { hasSkip = value }
}
