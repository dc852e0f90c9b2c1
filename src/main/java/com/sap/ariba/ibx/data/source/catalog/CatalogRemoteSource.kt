package com.sap.ariba.ibx.data.source.catalog

import catalog.CatalogPage
import com.google.android.gms.internal.mlkit_vision_common.ProductListItems
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CatalogFacet
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FacetRefinement
import com.sap.ariba.ibx.api.ariba.data.service.RemoteServiceImpl
import com.sap.ariba.ibx.data.dto.category.CategoriesItem
import com.sap.ariba.ibx.data.dto.filter.FacetRefinementItem
import com.sap.ariba.ibx.data.dto.filter.FacetType
import com.sap.ariba.ibx.data.dto.filter.SortOption
import com.sap.ariba.ibx.data.dto.predefinedPackage.PredefinedPackage
import com.sap.ariba.ibx.data.dto.products.ARModel
import com.sap.ariba.ibx.data.dto.products.ProductItem
import com.sap.ariba.ibx.data.dto.search.PagedSearchResult
import com.sap.ariba.ibx.data.dto.search.SearchSuggestionItem
import com.sap.ariba.ibx.data.local.AribaSharedPreferences
import com.sap.ariba.ibx.data.local.LocalDataMarker
import com.sap.ariba.ibx.domain.ProductFailedToLoad
import com.sap.ariba.ibx.domain.mapper.DtoMapper
import com.sap.ariba.ibx.domain.mapper.MapperHelper
import com.sap.ariba.ibx.domain.mapper.ProductItemMapper
import com.sap.ariba.ibx.domain.usecase.GetMultipleProductsResult
import com.sap.ariba.ibx.ui.flow.list.ProductListItem
import com.sap.ariba.ibx.utils.FilterQueryBuilder
import java.io.File
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.toList
import odata.support.WrappedList
import paging.AddressListResult

/**
 * The catalog of the procurement service: products, categories, predefined packages (kits) and
 * searches go through RemoteServiceImpl; the search history and the recently viewed products stay
 * in the device's preferences, as in CatalogLocalSource.
 */
class CatalogRemoteSource(
    private val remoteService: RemoteServiceImpl,
    sharedPrefs: LocalDataMarker,
    // Maps a catalog item to a ProductItem (ProductItemMapper's mode 1).
    private val productMapper: ProductItemMapper,
    // Maps a kit to a PredefinedPackage (mode 0).
    private val packageMapper: ProductItemMapper,
    private val mapperHelper: MapperHelper,
    // DtoMapper(7): a category sub node to a CategoriesItem.
    private val categoryMapper: DtoMapper,
    private val filterQueryBuilder: FilterQueryBuilder,
) : CatalogRepository {

    /** The history and recently viewed calls cast this to AribaSharedPreferences. */
    private val dao = sharedPrefs

    /**
     * The facets of the last keyword search. A selected refinement carries only its own name, so
     * the filter of the next search finds its facet among these.
     */
    private var lastFacets: List<FacetType> = emptyList()

    override suspend fun getProducts(categoryIds: List<String>) = runCatching {
        categoryIds.map { getProduct(it).getOrThrow() }
    }

    override suspend fun getProduct(productId: String): Result<ProductItem> = runCatching {
        productMapper.map(remoteService.getProduct(productId)) as ProductItem
    }

    /**
     * Each product loads on its own; a product that fails is reported in errors and the others
     * keep the order of productIds.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun getMultipleProducts(productIds: List<String>): Result<GetMultipleProductsResult> = runCatching {
        val results = productIds.mapIndexed { index, id -> IndexedId(index, id) }
            .asFlow()
            .flatMapMerge { toProductFlow(it) }
            .toList()
        GetMultipleProductsResult(
            products = results.mapNotNull { it.getOrNull() }.sortedBy { it.index }.map { it.product },
            errors = results.mapNotNull { it.exceptionOrNull() as? ProductFailedToLoad }
        )
    }

    override suspend fun getRecentProducts(products: List<ProductListItem>, amount: Int): Result<GetMultipleProductsResult> = runCatching {
        val recentProductIds = (dao as AribaSharedPreferences).getRecentlyViewed().take(amount)
        // Products already at hand are reused; only the others are fetched.
        val missing = getMultipleProducts(recentProductIds.filter { id -> products.none { it.id == id } }).getOrThrow()
        val recentProducts = recentProductIds.mapNotNull { id ->
            products.find { it.id == id } ?: missing.products.find { it.id == id }
        }
        GetMultipleProductsResult(recentProducts, missing.errors)
    }

    /** The model file is downloaded into modelDirectory under the last segment of its URL. */
    override suspend fun getArModel(productId: String, modelDirectory: File): Result<ARModel> = runCatching {
        val file = File(modelDirectory, productId.substringAfterLast('/'))
        ARModel(remoteService.downloadFile(file, productId))
    }

    override suspend fun getSubCategories(parentCategoryId: String): Result<List<CategoriesItem>> = runCatching {
        remoteService.getCategorySubNodes(parentCategoryId).map { categoryMapper.map(it) as CategoriesItem }
    }

    override suspend fun getParentCategories(categoryId: Int): Result<List<CategoriesItem>> =
        getSubCategories(categoryId.toString())

    override suspend fun getPredefinedPackages(): Result<List<PredefinedPackage>> = runCatching {
        remoteService.getKits().map { packageMapper.map(it as Any) as PredefinedPackage }
    }

    override suspend fun getPredefinedPackageContent(packageId: String): Result<PredefinedPackage> = runCatching {
        packageMapper.toPredefinedPackage(remoteService.getKitDetail(packageId))
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getSearchSuggestions(query: String): Result<List<SearchSuggestionItem>> = runCatching {
        DtoMapper.SEARCH_SUGGESTION_MAPPER.mapList(remoteService.getAutosuggestions(query)) as List<SearchSuggestionItem>
    }

    override suspend fun getSearchHistory(): Result<List<SearchSuggestionItem>> =
        (dao as AribaSharedPreferences).getSearchHistory()

    override suspend fun postSearchHistoryItem(query: String) = runCatching {
        (dao as AribaSharedPreferences).addSearchSuggestion(SearchSuggestionItem(text = query))
    }

    override suspend fun deleteSearchHistoryItem(item: SearchSuggestionItem) = runCatching {
        (dao as AribaSharedPreferences).removeSearchSuggestion(item)
    }

    override suspend fun getSearchResultsByCategoryId(page: Int, pageSize: Int, categoryId: String): Result<PagedSearchResult> = runCatching {
        pagedResult(remoteService.getCatalogItems(skipOf(page, pageSize), pageSize, categoryId), page, pageSize)
    }

    /**
     * The selected refinements become the filter, grouped by the facets of the last search; the
     * result's facets replace those.
     */
    override suspend fun getSearchResultsByQuery(
        keyword: String,
        page: Int,
        pageSize: Int,
        sortByBuilder: SortOption,
        selectedFacets: List<FacetRefinementItem>
    ): Result<PagedSearchResult> = runCatching {
        val selectedNames = selectedFacets.map { it.name }
        val selected = lastFacets
            .map { facet -> facet.copyRefinements(facet.refinements.map { it.copy(isSelected = it.name in selectedNames) }) }
            .filter { facet -> facet.refinements.any { it.isSelected } }
        val filter = if (selected.isEmpty()) null else filterQueryBuilder.buildFilterQuery(selected)
        val catalogPage = remoteService.searchCatalogItems(skipOf(page, pageSize), pageSize, keyword, sortByBuilder.queryName, filter)
        pagedResult(catalogPage, page, pageSize).also { lastFacets = it.facets }
    }

    override suspend fun getSearchResultsByKeyword(query: String, start: Int, numberOfItems: Int): Result<PagedSearchResult> =
        searchProducts(query, start, numberOfItems)

    /** A plain keyword search; getProductFlow finds a product in its supplier's pages. */
    suspend fun searchProducts(keyword: String, page: Int, pageSize: Int): Result<PagedSearchResult> = runCatching {
        pagedResult(remoteService.searchCatalog(skipOf(page, pageSize), pageSize, keyword), page, pageSize)
    }

    /** Pages start at 1: page 3 of 20 skips 40. */
    private fun skipOf(page: Int, pageSize: Int) = (page - 1) * pageSize

    /** A page shorter than pageSize is the last one. */
    private fun pagedResult(catalogPage: CatalogPage, page: Int, pageSize: Int): PagedSearchResult {
        val items = catalogPage.items.map { ProductListItems.from(productMapper.map(it as Any) as ProductItem) }
        return PagedSearchResult(
            AddressListResult(
                items = items,
                page = page,
                totalCount = items.size,
                isLastPage = items.size < pageSize
            ),
            facets = catalogPage.facets.map { toFacetType(it as CatalogFacet) }
        )
    }

    /** A facet filters on its query name; each refinement on its name. */
    private fun toFacetType(facet: CatalogFacet): FacetType {
        val refinements = WrappedList<Any?>(CatalogFacet.FacetRefinementSet.getEntityValueList(facet)).map {
            val refinement = it as FacetRefinement
            FacetRefinementItem(
                StringValues.valueOfNullable(refinement.getPropertyValue(FacetRefinement.name)) ?: "",
                StringValues.valueOfNullable(refinement.getPropertyValue(FacetRefinement.displayName)) ?: ""
            )
        }
        return FacetType.FacetItem(
            name = StringValues.valueOfNullable(facet.getPropertyValue(CatalogFacet.QueryName)) ?: "",
            refinements = refinements,
            displayName = StringValues.valueOfNullable(facet.getPropertyValue(CatalogFacet.DisplayName)) ?: ""
        )
    }
}
