package com.sap.ariba.ibx.data.source.catalog

import com.sap.ariba.ibx.data.dto.filter.SortOption
import com.sap.ariba.ibx.data.dto.search.SearchSuggestionItem
import java.io.File

/** Catalog operations that CatalogRepository calls from its coroutine blocks. */
interface CatalogRepositoryImpl {

    /**
     * Every operation suspends and returns a Result, so callers unwrap success or failure rather
     * than reading a plain value.
     */
    suspend fun getPredefinedPackages(): Result<PredefinedPackages>
    suspend fun getPredefinedPackageContent(packageId: String): Result<List<Package>>
    suspend fun getProducts(productIds: List<String>?): Result<List<Product>>
    suspend fun getMultipleProducts(products: List<Product>): Result<List<Product>>
    suspend fun getRecentProducts(categoryIds: List<String>?, count: Int): Result<List<Product>>
    /**
     * Takes the category id as an Int, while getSubCategories takes a String, so callers holding
     * the other form convert first.
     */
    suspend fun getParentCategories(categoryId: Int): Result<List<Category>>
    suspend fun getSubCategories(categoryId: String): Result<List<Catalog>>
    suspend fun getProduct(productId: String): Result<Product>
    suspend fun getSearchHistory(): Result<List<String>>
    suspend fun getSearchSuggestions(query: String): Result<List<SearchSuggestionItem>>
    suspend fun postSearchHistoryItem(query: String): Result<String>
    suspend fun deleteSearchHistoryItem(searchSuggestionItem: SearchSuggestionItem): Result<String>
    /**
     * Returns SearchResult, while the keyword and query searches return BaseSearchResult.
     */
    suspend fun getSearchResultsByCategoryId(
        pageSize: Int,
        pageNumber: Int,
        categoryId: String
    ): Result<SearchResult>

    suspend fun getSearchResultsByKeyword(
        keyword: String?,
        pageSize: Int,
        pageNumber: Int
    ): Result<BaseSearchResult>

    suspend fun getSearchResultsByQuery(
        query: String,
        pageSize: Int,
        pageNumber: Int,
        sortOption: SortOption,
        filters: List<BaseSearchFilter>,
    ): Result<BaseSearchResult>

    suspend fun getARModel(productId: String, filePath: File) : Result<ARModel>
}
