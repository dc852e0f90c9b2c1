/*
 * Implements CatalogRepository by handing every operation to a ConditionalInvoker, along with the
 * local and remote sources and a lambda that names the method to call on whichever source the
 * router passes in. The class keeps no state beyond its three constructor references, and no
 * method changes its arguments or results. The choice of source, and any fallback, therefore lives
 * entirely in the router.
 */
package com.sap.ariba.ibx.data.source.catalog

import com.sap.ariba.ibx.data.dto.filter.FacetRefinementItem
import com.sap.ariba.ibx.data.dto.filter.SortOption
import com.sap.ariba.ibx.data.dto.search.SearchSuggestionItem
import com.sap.ariba.ibx.ui.flow.list.ProductListItem
import app.flow2.ConditionalInvoker
import java.io.File

// Every call is handed to the router together with both the local and the remote source.
class CatalogRepositoryImpl(
    private val local: CatalogLocalSource,
    private val remote: CatalogRemoteSource,
    private val router: ConditionalInvoker
) : CatalogRepository {

    /**
     * Each block below gets whichever source object the router passes in, not this class. Both
     * source types must therefore declare every method used here. Each return type is inferred
     * from invokeSelected and must fit the one CatalogRepository declares.
     */
    override suspend fun getProducts(categoryIds: List<String>) =
        router.invokeSelected(local, remote) { it.getProducts(categoryIds) }

    /**
     * Arguments are captured by the lambda unchanged, and the router decides which source runs it.
     */
    override suspend fun getSubCategories(parentCategoryId: String) =
        router.invokeSelected(local, remote) { it.getSubCategories(parentCategoryId) }

    override suspend fun getSearchSuggestions(query: String) =
        router.invokeSelected(local, remote) { it.getSearchSuggestions(query) }

    override suspend fun getPredefinedPackages() =
        router.invokeSelected(local, remote) { it.getPredefinedPackages() }

    override suspend fun getSearchHistory() =
        router.invokeSelected(local, remote) { it.getSearchHistory() }

    /**
     * Unlike the other lookups, this one takes an Int id, which reaches the source as is.
     */
    override suspend fun getParentCategories(id: Int) =
        router.invokeSelected(local, remote) { it.getParentCategories(id) }

    override suspend fun getProduct(productId: String) =
        router.invokeSelected(local, remote) { it.getProduct(productId) }

    /**
     * No bounds are checked here, so a negative page or a zero pageSize reaches the source as
     * given.
     */
    override suspend fun getSearchResultsByCategoryId(
        page: Int,
        pageSize: Int,
        categoryId: String
    ) = router.invokeSelected(local, remote) { it.getSearchResultsByCategoryId(page, pageSize, categoryId) }

    override suspend fun getRecentProducts(products: List<ProductListItem>, amount: Int) =
        router.invokeSelected(local, remote) { it.getRecentProducts(products, amount) }

    /**
     * The assets File is passed along unchecked; any need for it to exist rests with the source
     * that runs.
     */
    override suspend fun getArModel(modelName: String, assets: File) =
        router.invokeSelected(local, remote) { it.getArModel(modelName, assets) }

    override suspend fun getSearchResultsByQuery(
        keyword: String,
        page: Int,
        pageSize: Int,
        sortByBuilder: SortOption,
        selectedFacets: List<FacetRefinementItem>
    ) = router.invokeSelected(local, remote) {
        // An empty selectedFacets list is forwarded as is, not treated as a separate case.
        it.getSearchResultsByQuery(keyword, page, pageSize, sortByBuilder, selectedFacets)
    }

    /**
     * Writes use the same router as reads, so a read at getSearchHistory reflects this change only
     * if both are routed to the same source.
     */
    override suspend fun deleteSearchHistoryItem(item: SearchSuggestionItem) =
        router.invokeSelected(local, remote) { it.deleteSearchHistoryItem(item) }

    override suspend fun getSearchResultsByKeyword(
        query: String,
        start: Int,
        numberOfItems: Int
    ) = router.invokeSelected(local, remote) { it.getSearchResultsByKeyword(query, start, numberOfItems) }

    /**
     * An empty id list is forwarded too; nothing here returns early.
     */
    override suspend fun getMultipleProducts(productIds: List<String>) =
        router.invokeSelected(local, remote) { it.getMultipleProducts(productIds) }

    override suspend fun getPredefinedPackageContent(keyword: String) =
        router.invokeSelected(local, remote) { it.getPredefinedPackageContent(keyword) }

    /**
     * This takes a bare keyword, while deleteSearchHistoryItem takes a whole SearchSuggestionItem.
     */
    override suspend fun postSearchHistoryItem(keyword: String) =
        router.invokeSelected(local, remote) { it.postSearchHistoryItem(keyword) }
}
