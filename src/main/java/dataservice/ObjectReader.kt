package dataservice

import androidx.lifecycle.i0_2
import app.http.CaseInsensitiveHeaders
import odata.query.ExpressionVisitor
import odata.query.QueryBuilder
import odata.query.QueryResult
import odata.query.RequestOptions

/**
 * The data service that a generated service class extends: it runs the app's queries through its
 * provider (the online provider, or a metadata-only one), under the service's metadata lock.
 */
open class ObjectReader(private val provider: ExpressionVisitor) {
    private val lock = i0_2()

    /** The metadata lock; a generated service returns the one its registry holds. */
    open fun getLockHolder(): i0_2 = lock

    fun getProvider(): ExpressionVisitor = provider

    /** getProvider, under the name RemoteRealmSource calls. */
    fun currentProvider(): ExpressionVisitor = provider

    /** executeQuery, under the short name the app's remote services call. */
    fun k(query: QueryBuilder, headers: CaseInsensitiveHeaders?, options: RequestOptions?): QueryResult = executeQuery(query, headers, options)

    /** Null headers and options stand for none and the defaults. */
    fun executeQuery(query: QueryBuilder, headers: CaseInsensitiveHeaders?, options: RequestOptions?): QueryResult {
        val readLock = getLockHolder().b.readLock()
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
