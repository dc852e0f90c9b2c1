package com.sap.ariba.ibx.data.source.catalog

import com.sap.ariba.ibx.data.dto.category.CategoriesItem
import com.sap.ariba.ibx.data.dto.filter.FacetRefinementItem
import com.sap.ariba.ibx.data.dto.filter.SortOption
import com.sap.ariba.ibx.data.dto.search.SearchSuggestionItem
import com.sap.ariba.ibx.ui.flow.list.ProductListItem
import java.io.File

/**
 * Every operation is a suspend call returning a Result, so failures come back as values. Most
 * payloads are Any? and callers cast them themselves.
 */
interface CatalogRepository {
    suspend fun getProducts(categoryIds: List<String>): Result<Any?>
    suspend fun getProduct(productId: String): Result<Any?>
    suspend fun getMultipleProducts(productIds: List<String>): Result<Any?>
    suspend fun getRecentProducts(products: List<ProductListItem>, amount: Int): Result<Any?>
    suspend fun getArModel(productId: String, modelDirectory: File): Result<Any?>
    suspend fun getSubCategories(parentCategoryId: String): Result<List<CategoriesItem>>
    suspend fun getPredefinedPackages(): Result<Any?>
    suspend fun getPredefinedPackageContent(packageId: String): Result<Any?>
    suspend fun getParentCategories(categoryId: Int): Result<List<CategoriesItem>>
    suspend fun getSearchSuggestions(query: String): Result<List<SearchSuggestionItem>>
    suspend fun getSearchHistory(): Result<Any?>
    /**
     * Category ids are Int in getParentCategories, but String here, in getSubCategories and in the
     * product lookups.
     */
    suspend fun getSearchResultsByCategoryId(page: Int, pageSize: Int, categoryId: String): Result<Any?>
    suspend fun getSearchResultsByQuery(
        keyword: String, page: Int, pageSize: Int, sortByBuilder: SortOption, selectedFacets: List<FacetRefinementItem>
    ): Result<Any?>
    suspend fun getSearchResultsByKeyword(query: String, start: Int, numberOfItems: Int): Result<Any?>

    suspend fun postSearchHistoryItem(query: String): Result<Any?>
    suspend fun deleteSearchHistoryItem(item: SearchSuggestionItem): Result<Any?>
}
