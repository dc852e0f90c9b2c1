/*
 * Loads one page of catalog products from CatalogRepository, either for a category or for a search
 * query. The mode passed at construction fixes which branch runs. doExecute casts the untyped
 * params to the matching params class, so callers must pass CategoryProductsParams when mode is 0
 * and SearchProductsParams otherwise, or the cast throws.
 */
package com.sap.ariba.ibx.domain.usecase.catalog

import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.data.source.catalog.CatalogRepository
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase
import app.errors.ErrorInterceptor

class CatalogProductsUseCase(
    private val source: CatalogRepository,
    errorInterceptor: ErrorInterceptor,
    dependencies: UseCaseDependencies,
    // 0 loads the products of a category, any other value runs a product search
    private val mode: Int
) : ParamUseCase<Any>(
    dependencies.dispatcher,
    errorInterceptor
) {
    override suspend fun doExecute(params: Any): Result<Any?> {
        return when (mode) {
            0 -> getCategoryProducts(params as CategoryProductsParams)
            else -> searchProducts(params as SearchProductsParams)
        }
    }

    suspend fun getCategoryProducts(params: CategoryProductsParams): Result<Any?> {

        // Both branches ask for a fixed page size of 20 and pass the caller's page through
        // unchanged.
        return source.getSearchResultsByCategoryId(
            page = params.page,
            pageSize = 20,
            categoryId = params.categoryId
        )
    }

    suspend fun searchProducts(params: SearchProductsParams): Result<Any?> {
        return source.getSearchResultsByQuery(
            keyword = params.query,
            page = params.page,
            pageSize = 20,
            sortByBuilder = params.sortOption,
            selectedFacets = params.selectedFacets
        )
    }
}
