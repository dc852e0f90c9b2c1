package dataservice

import androidx.lifecycle.MetadataLock
import app.http.CaseInsensitiveHeaders
import odata.query.DataOperations
import odata.query.Entity
import odata.query.EntitySet
import odata.query.ExpressionVisitor
import odata.query.QueryBuilder
import odata.query.QueryResult
import odata.query.RequestOptions

/**
 * The data service that a generated service class extends: it runs the app's queries through its
 * provider (the online provider, or a metadata-only one), under the service's metadata lock.
 */
open class ObjectReader(private val provider: ExpressionVisitor) {
    private val lock = MetadataLock()

    /** The metadata lock; a generated service returns the one its registry holds. */
    open fun getLockHolder(): MetadataLock = lock

    fun getProvider(): ExpressionVisitor = provider

    /** getProvider, under the name RemoteRealmSource calls. */
    fun currentProvider(): ExpressionVisitor = provider

    /** The provider's entity writes (createEntity, updateEntity); a provider without them fails here. */
    fun o(): DataOperations = provider as DataOperations

    /** loadEntity, under the short name the app's remote services call. */
    fun q(entity: Entity) = loadEntity(entity)

    /**
     * Reads the entity again from its set by its key and puts the values read into it (after a
     * write whose response carried no entity).
     */
    fun loadEntity(entity: Entity) {
        val query = QueryBuilder()
        query.setEntitySet(entitySetOf(entity))
        query.setEntityKey(entity.createKeyMap())
        val loaded = executeQuery(query, null, null).getRequiredEntity()
        val properties = loaded.entityType.propertyList
        for (index in 0 until properties.size()) {
            val property = properties.get(index)
            if (loaded.isPropertySet(property)) {
                entity.setPropertyValue(property, loaded.getValue(property))
            }
        }
    }

    /** The entity's set, or else the one set of its type in the service's metadata. */
    private fun entitySetOf(entity: Entity): EntitySet {
        if (entity.entitySet !== EntitySet.EMPTY) return entity.entitySet
        val sets = provider.getState().entitySets.valueList()
        for (index in 0 until sets.size()) {
            val set = sets.untypedList[index] as EntitySet
            if (set.entityType === entity.entityType) return set
        }
        return entity.entitySet
    }

    /** executeQuery, under the short name the app's remote services call. */
    fun k(query: QueryBuilder, headers: CaseInsensitiveHeaders?, options: RequestOptions?): QueryResult = executeQuery(query, headers, options)

    /** Null headers and options stand for none and the defaults. */
    fun executeQuery(query: QueryBuilder, headers: CaseInsensitiveHeaders?, options: RequestOptions?): QueryResult {
        val readLock = getLockHolder().lock.readLock()
        readLock.lock()
        try {
            // A provider that returns no result fails here.
            val result = provider.evaluate(query, headers ?: CaseInsensitiveHeaders.EMPTY, options ?: RequestOptions.DEFAULT)!!
            result.applyPropertyOptions()
            return result
        } finally {
            readLock.unlock()
        }
    }
}
