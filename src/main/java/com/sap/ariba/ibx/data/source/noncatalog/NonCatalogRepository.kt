/*
 * Routes each non-catalog value lookup to either the local static source or the remote source
 * through the router. Each method wraps the same call in a lambda, and the router's invokeSelected
 * runs it on the source it is given and returns that result.
 */
package com.sap.ariba.ibx.data.source.noncatalog

import app.flow2.ConditionalInvoker
import com.sap.ariba.ibx.api.ariba.data.service.Pagination

class NonCatalogRepository(
    val local: StaticNonCatalogSource,
    val remote: NonCatalogRemoteSource,
    val router: ConditionalInvoker,
) : NonCatalogSource {

    /**
     * The lambda only uses the NonCatalogSource interface, so both sources get identical
     * pagination and value arguments.
     */
    override suspend fun getCommodityCodeValues(pagination: Pagination, value: String) =
        router.invokeSelected(
            local,
            remote,
            { source -> source.getCommodityCodeValues(pagination, value) }
        )

    override suspend fun getSupplierValues(pagination: Pagination, value: String) =
        router.invokeSelected(
            local,
            remote,
            { source -> source.getSupplierValues(pagination, value) }
        )

    override suspend fun getUnitOfMeasureValues(pagination: Pagination, value: String) =
        router.invokeSelected(
            local,
            remote,
            { source -> source.getUnitOfMeasureValues(pagination, value) }
        )
}
