package holder

import app.http.CaseInsensitiveHeaders
import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import com.sap.cloud.mobile.kotlin.odata.core.NotImplementedException
import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException
import odata.model.ServiceModel
import odata.query.Entity
import odata.query.ExpressionVisitor
import odata.query.QueryBuilder
import odata.query.QueryResult
import odata.query.RequestOptions

/**
 * The provider that holds only a service's metadata (moved out of the merged TypedHolder, where it
 * was type 7): the parcel readers of the proxy classes read entities through it. Queries and
 * changes are not implemented; value holds the metadata once built is set.
 */
class MetadataBuilder(var type: Int, var value: Any?, var built: Boolean) : ExpressionVisitor {

    // Only the type is kept; the flag is ignored
    constructor(type: Int, checked: Boolean) : this(type, null, false)

    /** [value], under the names some parcel readers use. */
    var metadata: Any?
        get() = value
        set(model) { value = model }

    var conversionProvider: Any?
        get() = value
        set(model) { value = model }

    override fun evaluate(query: QueryBuilder, headers: CaseInsensitiveHeaders, options: RequestOptions): QueryResult? {
        throw NotImplementedException()
    }

    override fun visitLeaf(x: Entity?, headers: CaseInsensitiveHeaders, options: RequestOptions) {
        throw NotImplementedException()
    }

    override fun visitNode(x: Entity?, headers: CaseInsensitiveHeaders, options: RequestOptions) {
        throw NotImplementedException()
    }

    override fun getState(): ServiceModel? {
        // Metadata reads fail with UndefinedException until built is set.
        synchronized(this) {
            if (built) {
                return value as ServiceModel?
            }
            val undefException: ExceptionBase = UndefinedException()
            undefException.message = "MetadataOnlyProvider.metadata (please set the metadata before using the provider)"
            throw undefException
        }
    }

    override fun visitValue(x: Entity?, headers: CaseInsensitiveHeaders, options: RequestOptions) {
        throw NotImplementedException()
    }
}
