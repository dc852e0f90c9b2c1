/*
 * Runs one of four catalog repository operations, chosen by the integer kind: deleting a
 * search-history item, loading visible top-level categories, loading one parent's sub-categories,
 * or posting a search query. doExecute receives an untyped parameter and casts it to the type that
 * operation needs, so each instance must be given only that type.
 */
package com.sap.ariba.ibx.domain.usecase.catalog.search

import app.errors.ErrorInterceptor
import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.data.dto.category.CategoriesItem
import com.sap.ariba.ibx.data.dto.category.isVisibleInList
import com.sap.ariba.ibx.data.dto.search.SearchSuggestionItem
import com.sap.ariba.ibx.data.source.catalog.CatalogRepository
import com.sap.ariba.ibx.domain.SubCategoryFailedToLoad
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase

class CatalogSearchUseCase(
    val source: CatalogRepository,
    errorInterceptor: ErrorInterceptor,
    dependencies: UseCaseDependencies,
    val kind: Int
) : ParamUseCase<Any?>(dependencies.dispatcher, errorInterceptor) {

    // The kind chosen at construction decides which operation this instance runs
    override suspend fun doExecute(params: Any?): Result<Any?> = when (kind) {
        // A parameter of the wrong type makes this cast throw ClassCastException; any kind outside
        // 0 to 2, such as 3 or -1, falls through to posting a String query.
        0 -> deleteSearchHistoryItem(params as SearchSuggestionItem)
        1 -> getParentCategories(params as CatalogSearchParams)
        2 -> getSubCategories(params as SubCategoriesParams)
        else -> postSearchHistoryItem(params as String)
    }

    suspend fun getParentCategories(params: CatalogSearchParams): Result<List<CategoriesItem>> {
        // A failed lookup passes through map unchanged; on success only categories passing
        // isVisibleInList are kept, so an all-hidden list becomes empty.
        return source.getParentCategories(ROOT_CATEGORY_ID)
            .map { categories -> categories.filter(CategoriesItem::isVisibleInList) }
    }

    suspend fun deleteSearchHistoryItem(searchHistoryItem: SearchSuggestionItem) =
        source.deleteSearchHistoryItem(searchHistoryItem)

    suspend fun getSubCategories(
        params: SubCategoriesParams
    ): Result<List<CategoriesItem>> {
        val result = source.getSubCategories(parentCategoryId = params.parentCategoryId)
        // Any failure is reported as a single sub-category loading error
        return if (result.isSuccess) result else Result.failure(SubCategoryFailedToLoad)
    }

    suspend fun postSearchHistoryItem(query: String) =
        source.postSearchHistoryItem(query)

    private companion object {
        const val ROOT_CATEGORY_ID = -1
    }
}
