package odata.query

import com.sap.cloud.mobile.kotlin.odata.DataServiceException
import com.sap.cloud.mobile.kotlin.odata.core.CastException
import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException
import com.sap.cloud.mobile.kotlin.odata.core.UsageException
import app.http.CaseInsensitiveHeaders
import odata.support.StringUtils.Companion.castError

/**
 * Collects pending changes (queries, entities and links) together with
 * their request headers and request options.
 */
class ChangeSet {
    /**
     * Pending changes: queries, entities and changed links.
     */
    val queries : NonNullObjectList

    /**
     * bindResult stores results here at the same index as their query in queries.
     */
    val changedLinks : EntitySetList

    /**
     * Request headers for each pending change.
     */
    val formats : NonNullObjectList

    /**
     * Every add method appends to queries, formats and requestOptions together. Index i therefore
     * names the same change in all three lists.
     */
    val requestOptions: NonNullObjectList

    /**
     * Error stored for this change set.
     */
    @Volatile
    var error : DataServiceException? = null

    /** The pending changes and their headers and options, under the names the online provider uses. */
    val requests: NonNullObjectList get() = queries
    val entities: NonNullObjectList get() = queries
    val headers: NonNullObjectList get() = formats
    val options: NonNullObjectList get() = requestOptions
    @JvmName("queriesOf") fun getQueries(): NonNullObjectList = queries
    @JvmName("errorTo") fun setError(value: DataServiceException?) { error = value }

    /** Adds a deleted link (addLink). */
    fun deleteLink(a: Entity, b: Property2, to: Entity, c_: CaseInsensitiveHeaders?, o2_: RequestOptions?) = addLink(a, b, to, c_, o2_)

    /** Adds an entity to be created (addEntity). */
    fun add(x: Entity, c_: CaseInsensitiveHeaders?, o2_: RequestOptions?) = addEntity(x, c_, o2_)
    fun addCreate(x: Entity, c_: CaseInsensitiveHeaders?, o2_: RequestOptions?) = addEntity(x, c_, o2_)

    /** The entity of change i (getEntity), and whether change i is an entity (isEntity), or an entity update. */
    fun entityAt(i: Int): Entity = getEntity(i)
    fun isEntityAt(i: Int): Boolean = isEntity(i)
    fun isUpdate(i: Int): Boolean = isEntity(i) && getEntity(i).hasStateFlag(4)

    /**
     * Stores the result for the given query of this change set.
     * @throws UsageException if the query is not within the change set.
     */
    @Synchronized
    fun bindResult(query: QueryBuilder, result : QueryResult) {
        // Linear scan from index 0; the i flag skips the increment on the first pass. Matching is
        // by identity, and only entries for which isQuery holds count. An empty change set throws
        // at once.
        val w = queries.size
        var i = 1
        var j = 0
        while (true) {
            if (i != 0)
                i = 0
            else
                j++
            if (j < w) {
                if (isQuery(j)) {
                    if (query === getQuery(j)){
                        changedLinks.untypedList.setExtending(j, result)
                        return
                    }
                }
            } else {
                throw UsageException("Query not found within the change set!")
            }
        }
    }

    /**
     * Adds entity to the change set.
     */
    fun addEntity(x: Entity, c_: CaseInsensitiveHeaders?, o2_ : RequestOptions?)  {
        // Null headers and options are replaced by defaults, so each change has both.
        val c1 = c_ ?: CaseInsensitiveHeaders.EMPTY
        val o1 = o2_ ?: RequestOptions.DEFAULT

        x.setStateFlag(2, true)
        x.setStateFlag(4, false)

        x.setEphemeral(false)

        queries.addObject(x)
        formats.addObject(c1)
        requestOptions.addObject(o1)
    }

    /**
     * Adds a deleted link to the change set.
     */
    fun addLink(a: Entity, b: Property2, to: Entity,
                c_: CaseInsensitiveHeaders?, o2_ : RequestOptions?) {
        val c1 = c_ ?: CaseInsensitiveHeaders.EMPTY
        val o1 = o2_ ?: RequestOptions.DEFAULT
        val x = ChangedLink()
        // addLink always records a deleted link. updateLink records an updated one.
        x.deleted = true
        x.property = b
        x.source_ = a
        x.target_ = to

        queries.addObject(x)
        formats.addObject(c1)
        requestOptions.addObject(o1)
    }

    /**
     * Retrieves a data-query entry at the given index.
     * @throws CastException if object is not a valid data-query.
     */
    fun getQuery(i: Int) : QueryBuilder {
        // Throws UndefinedException when the index is out of range or the entry is not a query
        // that isQuery accepts.
        if (isQuery(i)){
            val x = queries[i]
            if(x is QueryBuilder) {
                return x
            } else {
                throw castError(x, "com.sap.cloud.mobile.kotlin.odata.DataQuery")
            }
        }
        else {
            throw UndefinedException()
        }
    }

    /**
     * Retrieves an entity entry at the given index.
     * @throws CastException if object is not a valid entity.
     */
    fun getEntity(i: Int) : Entity {
        if (isEntity(i)) {
            val x = queries[i]
            if(x is Entity) {
                return x
            } else {
                throw castError(x, "com.sap.cloud.mobile.kotlin.odata.EntityValue")
            }
        }
        else {
            throw UndefinedException()
        }
    }

    /**
     * Retrieves a link entry at the given index.
     * @throws CastException if object is not a valid changed link to entity.
     */
    fun getLink(i: Int) : ChangedLink {
        if (isLink(i)) {
            val x = queries[i]
            if(x is ChangedLink) {
                return x
            } else {
                throw castError(x, "com.sap.cloud.mobile.kotlin.odata.ChangedLink")
            }
        }
        else {
            throw UndefinedException()
        }
    }

    /**
     * Retrieves a request options entry at the given index.
     * @throws CastException if object is not a valid request options.
     */
    fun getOptions(i: Int) : RequestOptions {
        // No range check here; the index goes straight to the list.
        val x = requestOptions[i]
        if (x is RequestOptions) {
            return x
        }
        else {
            throw castError(x, "com.sap.cloud.mobile.kotlin.odata.RequestOptions")
        }
    }

    /**
     * Checks whether an object at the given position is a changed data-query.
     */
    fun isQuery(i: Int): Boolean {
        val x = queries
        if (i >= 0 && i < x.size) {
            val y = x.get(i)
            if (y is QueryBuilder) {
                // A query counts only when its method call calls an action (not a function). A
                // missing method call or method gives false.
                return y.methodCall?.method?.let { !it.isFunctionOnly() } ?: false
            }
        }
        return false
    }
    /**
     * Checks whether an object at the given position is a changed entity.
     */
    fun isEntity(i: Int): Boolean {
        return i >= 0 && i < queries.size && queries.get(i) is Entity
    }
    /**
     * Checks whether an object at the given position is a changed link.
     */
    fun isLink(i: Int): Boolean {
        return i >= 0 && i < queries.size && queries.get(i) is ChangedLink
    }

    /**
     * Adds an updated link to the change set.
     * @throws UsageException if the navigation property is a collection.
     */
    fun updateLink(a: Entity, b: Property2, to: Entity,
                   c_: CaseInsensitiveHeaders?, o2_ : RequestOptions?) {
        val c1 = c_ ?: CaseInsensitiveHeaders.EMPTY
        val o1 = o2_ ?: RequestOptions.DEFAULT

        // Only single-valued navigation properties are accepted. For a collection, nothing is
        // added and a UsageException names the property and entity type.
        if (!b.type.isCollection) {
            val x = ChangedLink()
            x.property = b
            x.updated = true
            x.source_ = a
            x.target_ = to

            queries.addObject(x)
            formats.addObject(c1)
            requestOptions.addObject(o1)
            return
        }

        val d = buildString {
            append("The updateLink function cannot be used with ")
            append("one-to-many or many-to-many relationship '")
            append(b.name)
            append("' in entity type '")
            append(a.entityType.name)
            append("'.")
        }
        throw UsageException(d)
    }

    init {
        // Each list starts with capacity 4.
        queries = NonNullObjectList(4)
        formats = NonNullObjectList(4)
        requestOptions = NonNullObjectList(4)
        changedLinks = EntitySetList(4)
    }
}
