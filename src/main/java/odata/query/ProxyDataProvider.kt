package odata.query

import app.http.CaseInsensitiveHeaders
import odata.model.ServiceModel

/**
 * The provider a data service is built on: it hands every call to [provider], which is set once
 * the provider it stands for (a metadata-only provider, say) is ready.
 */
class ProxyDataProvider : ExpressionVisitor {
    @JvmField
    var provider: ExpressionVisitor? = null

    /** [provider], under the names some parcel readers use. */
    var config: ExpressionVisitor?
        get() = provider
        set(value) { provider = value }

    var source: ExpressionVisitor?
        get() = provider
        set(value) { provider = value }

    private fun target(): ExpressionVisitor =
        provider ?: throw UninitializedPropertyAccessException("lateinit property provider has not been initialized")

    override fun visitValue(data: Entity?, headers: CaseInsensitiveHeaders, options: RequestOptions) =
        target().visitValue(data, headers, options)

    override fun visitNode(data: Entity?, headers: CaseInsensitiveHeaders, options: RequestOptions) =
        target().visitNode(data, headers, options)

    override fun visitLeaf(data: Entity?, headers: CaseInsensitiveHeaders, options: RequestOptions) =
        target().visitLeaf(data, headers, options)

    override fun evaluate(source: QueryBuilder, headers: CaseInsensitiveHeaders, options: RequestOptions): QueryResult? =
        target().evaluate(source, headers, options)

    override fun getState(): ServiceModel? = target().getState()
}
