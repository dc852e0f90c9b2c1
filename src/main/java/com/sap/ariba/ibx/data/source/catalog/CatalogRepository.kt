package com.sap.ariba.ibx.data.source.catalog

import com.sap.ariba.ibx.data.dto.filter.SortOption
import com.sap.ariba.ibx.data.dto.search.SearchSuggestionItem
import java.io.File

/**
 * Every operation is a suspend call returning Result<Any?>, so failures can come back as values
 * and callers must cast the payload themselves.
 */
interface CatalogRepository {
    suspend fun getProducts(categoryIds: List<String>): Result<Any?>
    suspend fun getProduct(productId: String): Result<Any?>
    suspend fun getMultipleProducts(productIds: List<String>): Result<Any?>
    suspend fun getRecentProducts(categoryIds: List<String>, amount: Int): Result<Any?>
    suspend fun getArModel(productId: String, modelDirectory: File): Result<Any?>
    suspend fun getSubCategories(categoryId: String): Result<Any?>
    suspend fun getPredefinedPackages(): Result<Any?>
    suspend fun getPredefinedPackageContent(packageId: String): Result<Any?>
    suspend fun getParentCategories(categoryId: Int): Result<Any?>
    suspend fun getSearchSuggestions(query: String): Result<Any?>
    suspend fun getSearchHistory(): Result<Any?>
    /**
     * Category ids are Int here and in getParentCategories, but String in getSubCategories and the
     * product lookups.
     */
    suspend fun getSearchResultsByCategoryId(id: Int, page: Int, keyword: String): Result<Any?>
    suspend fun getSearchResultsByQuery(
        keyword: String, start: Int, numberOfItems: Int, sortOption: SortOption, filters: List<String>
    ): Result<Any?>
    suspend fun getSearchResultsByKeyword(query: String, start: Int, numberOfItems: Int): Result<Any?>

    suspend fun postSearchHistoryItem(query: String): Result<Any?>
    suspend fun deleteSearchHistoryItem(item: SearchSuggestionItem): Result<Any?>
}
