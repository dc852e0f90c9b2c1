package com.sap.ariba.ibx.data.source.catalog

import com.sap.ariba.ibx.data.dto.filter.SortOption
import com.sap.ariba.ibx.data.dto.search.SearchSuggestionItem
import app.flow2.ConditionalInvoker
import java.io.File

// Every call is handed to the router together with both the local and the remote source.
class CatalogRepositoryImpl(
    private val local: CatalogLocalSource,
    private val remote: CatalogRemoteSource,
    private val router: ConditionalInvoker
) : CatalogRepository {

    /**
     * Each block below has an implicit receiver, so its calls go to whichever source object the
     * router passes in, not to this class. Both source types must therefore declare every method
     * used here. Each return type is inferred from invokeSelected and must fit Result<Any?>.
     */
    override suspend fun getProducts(categoryIds: List<String>) =
        router.invokeSelected(local, remote) { getProducts() }

    override suspend fun getSubCategories(id: String) =
        router.invokeSelected(local, remote) { getSubCategories(id) }

    override suspend fun getSearchSuggestions(query: String) =
        router.invokeSelected(local, remote) { getSearchSuggestions(query) }

    override suspend fun getPredefinedPackages() =
        router.invokeSelected(local, remote) { getPredefinedPackages() }

    override suspend fun getSearchHistory() =
        router.invokeSelected(local, remote) { getSearchHistory() }

    override suspend fun getParentCategories(id: Int) =
        router.invokeSelected(local, remote) { getParentCategories(id) }

    override suspend fun getProduct(productId: String) =
        router.invokeSelected(local, remote) { getProduct(productId) }

    /**
     * The source method is called with the keyword first, then id and page, unlike this method's
     * own parameter order.
     */
    override suspend fun getSearchResultsByCategoryId(
        id: Int,
        page: Int,
        keyword: String
    ) = router.invokeSelected(local, remote) { getSearchResultsByCategoryId(keyword, id, page) }

    /**
     * The parameter is named days here but amount in the interface. Named-argument calls must use
     * the name declared on the type they are made through.
     */
    override suspend fun getRecentProducts(categoryIds: List<String>, days: Int) =
        router.invokeSelected(local, remote) { getRecentProducts(categoryIds, days) }

    override suspend fun getArModel(modelName: String, assets: File) =
        router.invokeSelected(local, remote) { getArModel(modelName, assets) }

    override suspend fun getSearchResultsByQuery(
        keyword: String,
        start: Int,
        numberOfItems: Int,
        sortOption: SortOption,
        filters: List<String>
    ) = router.invokeSelected(local, remote) {
        getSearchResultsByQuery(keyword, start, numberOfItems, sortOption, filters)
    }

    override suspend fun deleteSearchHistoryItem(item: SearchSuggestionItem) =
        router.invokeSelected(local, remote) { deleteSearchHistoryItem(item) }

    override suspend fun getSearchResultsByKeyword(
        query: String,
        start: Int,
        numberOfItems: Int
    ) = router.invokeSelected(local, remote) { getSearchResultsByKeyword() }

    override suspend fun getMultipleProducts(productIds: List<String>) =
        router.invokeSelected(local, remote) { getMultipleProducts(productIds) }

    override suspend fun getPredefinedPackageContent(keyword: String) =
        router.invokeSelected(local, remote) { getPredefinedPackageContent(keyword) }

    override suspend fun postSearchHistoryItem(keyword: String) =
        router.invokeSelected(local, remote) { postSearchHistoryItem(keyword) }
}
