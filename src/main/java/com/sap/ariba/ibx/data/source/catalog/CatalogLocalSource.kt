/*
 * Serves catalog repository calls from bundled data rather than a network. Product lists come from
 * the asset loader's loadProducts, categories and packages are decoded from JSON asset files, and
 * search history lives in the shared-preferences store. Search results are built from a fixed
 * category-to-id map or from fixed positions in the product list, then wrapped in a single-page
 * PagedSearchResult. Lookups by id go through getProduct or getProducts, which scan the loaded
 * list, and several other methods reuse them. Most methods return thrown errors as Result.failure,
 * while the multi-product, recent and package methods rethrow CancellationException so coroutine
 * cancellation still propagates.
 */
package com.sap.ariba.ibx.data.source.catalog

import com.google.android.gms.internal.mlkit_vision_common.ProductListItems
import com.sap.ariba.ibx.R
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
import com.sap.ariba.ibx.domain.NoProduct
import com.sap.ariba.ibx.domain.usecase.GetMultipleProductsResult
import com.sap.ariba.ibx.ui.flow.list.ProductListItem
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.serialization.decodeFromString
import common.AppDataSource
import paging.AddressListResult

class CatalogLocalSource(sharedPrefs: LocalDataMarker, assetJsonLoader: AppDataSource) : CatalogRepository {

    /**
     * Kept as the LocalDataMarker type; the preference-backed methods below cast it to
     * AribaSharedPreferences, so any other implementation makes those calls throw
     * ClassCastException.
     */
    private val dao = sharedPrefs
    private val assetJsonLoader = assetJsonLoader

    // Mapping categoryId to productIds manually
    private val categoryProducts = mapOf(
        "Laptop" to listOf("product002", "product003"),
        "Monitor" to listOf("product012"),
        "Phone" to listOf("product010", "product011")
    )

    /**
     * Resolves ids through categoryProducts, matching the key exactly and case-sensitively, so an
     * unknown category gives an empty item list rather than a failure. Ids with no matching
     * product are dropped, and item order follows the map, e.g. "Phone" gives product010 then
     * product011. The page is always reported as 1 with totalCount 20 and isLastPage false,
     * whatever page and pageSize are.
     */
    override suspend fun getSearchResultsByCategoryId(
        page: Int,
        pageSize: Int,
        categoryId: String
    ): Result<PagedSearchResult> {
        return try {
            // Get productIds for the category
            val productIds = categoryProducts[categoryId] ?: emptyList()

            // Convert ProductListItem from ProductItem
            val products = assetJsonLoader.loadProducts()
            val ProductListItems = productIds.mapNotNull { productId ->
                products.find { it.productID == productId }?.let { productItem ->
                    ProductListItems.from(productItem)
                }
            }

            // Create PagedSearchResult
            Result.success(
                PagedSearchResult(
                    AddressListResult(
                        items = ProductListItems,
                        page = 1,
                        totalCount = 20,
                        isLastPage = false
                    )
                )
            )
        } catch (e: Throwable) {
            // Any Throwable from loading or conversion is returned as a failure value.
            Result.failure(e)
        }
    }

    override suspend fun getMultipleProducts(productIds: List<String>): Result<GetMultipleProductsResult> {
        return try {
            // Each id is looked up through getProduct; ids with no product are dropped silently,
            // so the result can be shorter than productIds and errors is always empty.
            val products = productIds.mapNotNull { productId ->
                getProduct(productId).getOrNull()?.let { ProductListItems.from(it) }
            }
            Result.success(GetMultipleProductsResult(products, emptyList()))
        } catch (ce: CancellationException) {
            // Rethrown before the Exception branch so that coroutine cancellation is not turned
            // into a failed Result.
            throw ce
        } catch (ex: Exception) {
            Result.failure(ex)
        }
    }


    override suspend fun getSearchResultsByQuery(
        query: String,
        page: Int,
        pageSize: Int,
        sortOption: SortOption,
        facetGroups: List<FacetRefinementItem>
    ): Result<PagedSearchResult> {
        return try {
            // Loaded in full because the fixed keywords below pick products by their position in
            // this list.
            val allProducts = assetJsonLoader.loadProducts()

            // filter products based on the query

            val productItems = when (query.lowercase()) {
                "laptop" -> listOf(allProducts[1], allProducts[2])
                "tablet" -> listOf(allProducts[6], allProducts[3], allProducts[4], allProducts[5], allProducts[7], allProducts[8])
                "apple" -> listOf(allProducts[0], allProducts[2], allProducts[3], allProducts[4], allProducts[5], allProducts[9] )
                "phone" -> listOf(allProducts[9], allProducts[10])
                else -> allProducts.filter { it.title.equals(query, true) }
            }

            // Name sorts compare titles case-insensitively; any other option keeps the order
            // chosen above, e.g. "laptop" stays index 1 then index 2.
            val sortedProductItems = when(sortOption){
                SortOption.NAME_ASC -> productItems.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.title })
                SortOption.NAME_DESC -> productItems.sortedWith(compareByDescending(String.CASE_INSENSITIVE_ORDER) { it.title })
                SortOption.PRICE_ASC -> productItems.sortedBy { it.price }
                SortOption.PRICE_DESC -> productItems.sortedByDescending { it.price }
                else -> productItems
            }

            // Mock facet groups
            val priceOptions = listOf(
                FacetRefinementItem("[$0 to $10]", "$0 to $10"),
                FacetRefinementItem("[$10 to $100]", "$10 to $100"),
                FacetRefinementItem("[$100 to $1000]", "$100 to $1000"),
                FacetRefinementItem("[$1000 to $10000]", "$1000 to $10000")
            )
            // Each DemoFacetItem pairs a facet key with its refinement options and a string
            // resource id.
            val priceType = FacetType.DemoFacetItem("Price", priceOptions, R.string.price)

            var productTypeOptions = listOf(
                FacetRefinementItem("Tablet", "Tablet"),
                FacetRefinementItem("iPad", "iPad"),
                FacetRefinementItem("Monitor", "Monitor")
            )
            val productType = FacetType.DemoFacetItem("NodeId", productTypeOptions, R.string.product_type)

            var manufactureNameOptions = listOf(
                FacetRefinementItem("Apple", "Apple"),
                FacetRefinementItem("Lenovo", "Lenovo"),
                FacetRefinementItem("Samsung", "Samsung")
            )
            val manufactureName = FacetType.DemoFacetItem("ManufacturerName", manufactureNameOptions, R.string.manufacture_name)

            // This local facetGroups shadows the parameter, so the returned facets are always
            // these three groups and the requested refinements are not applied to the items.
            val facetGroups: List<FacetType> = listOf(priceType, productType, manufactureName)

            val a = sortedProductItems.map { ProductListItems.from(it) }

            // totalCount is the number of matches, while page stays 1 and isLastPage false.
            Result.success(
                PagedSearchResult(
                    AddressListResult(
                        items = a,
                        page = 1,
                        totalCount = sortedProductItems.size,
                        isLastPage = false
                    ),
                    facets = facetGroups
                )
            )

        } catch (e: Throwable) {
            Result.failure(e)
        }
    }


    override suspend fun getSearchResultsByKeyword(
        keyword: String,
        page: Int,
        pageSize: Int
    ): Result<PagedSearchResult> {
        return try {
            // The keyword is not used: every loaded product is returned in one page.
            val products = assetJsonLoader.loadProducts().map { ProductListItems.from(it) }

            Result.success(
                PagedSearchResult(
                    AddressListResult(
                        items = products,
                        page = 1,
                        totalCount = products.size,
                        isLastPage = false
                    )
                )
            )
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun getRecentProducts(allProducts: List<ProductListItem>, productCount: Int): Result<GetMultipleProductsResult> {
        return try {
            // Only the first productCount ids of the stored history are kept, in stored order; a
            // negative count makes take throw, which the catch returns as a failure.
            val recentProductIds = (dao as AribaSharedPreferences).getRecentlyViewed().take(productCount)

            // Items already in allProducts are reused as they are; others are loaded through
            // getProduct, and ids found in neither place are skipped.
            val recentProducts = recentProductIds.mapNotNull { productId ->
                // Try to find the product in allProducts by ID
                allProducts.find { it.id == productId }?.let {
                    // If found, return the corresponding product
                    return@mapNotNull it
                }

                // If the product is not found in allProducts, try to load it based on productId
                return@mapNotNull getProduct(productId).getOrNull()?.let { ProductListItems.from(it) }
            }

            Result.success(
                GetMultipleProductsResult(
                    products = recentProducts,
                    errors = emptyList()
                )
            )
        } catch (ce: CancellationException) {
            throw ce
        } catch (ex: Exception) {
            Result.failure(ex)
        }
    }



    override suspend fun getSearchHistory(): Result<List<SearchSuggestionItem>> {
        // Delegates directly, returning the store's own Result without a try block.
        return (dao as AribaSharedPreferences).getSearchHistory()
    }

    /**
     * runCatching wraps any exception from the cast or the store into a failed Result.
     */
    override suspend fun postSearchHistoryItem(searchHistory: String) = runCatching {
        val searchSuggestionItem = SearchSuggestionItem(text = searchHistory)
        (dao as AribaSharedPreferences).addSearchSuggestion(searchSuggestionItem)
    }

    override suspend fun deleteSearchHistoryItem(searchHistoryItem: SearchSuggestionItem) = runCatching {
        (dao as AribaSharedPreferences).removeSearchSuggestion(searchHistoryItem)
    }

    /**
     * No suggestions are produced from local data; every query gives an empty list.
     */
    override suspend fun getSearchSuggestions(query: String): Result<List<SearchSuggestionItem>> {
        return Result.success(emptyList())
    }

    override suspend fun getArModel(id: String, destinationDirectory: File): Result<ARModel> {
        // Returns the same bundled model path for any id, and destinationDirectory is not touched.
        return Result.success(ARModel("models/lenovo_no_glass.glb"))
    }

    override suspend fun getParentCategories(rootNodeId: Int): Result<List<CategoriesItem>> {
        return try {
            // rootNodeId is not used: the whole decoded categories.json list is returned.
            val text = AppDataSource.readAssetText(assetJsonLoader.context, "categories.json")
            val categories = assetJsonLoader.json.decodeFromString<List<CategoriesItem>>(text)
            Result.success(categories)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun getPredefinedPackages(): Result<List<PredefinedPackage>> {
        return try {
            val text = AppDataSource.readAssetText(assetJsonLoader.context, "packages.json")
            val packages = assetJsonLoader.json.decodeFromString<List<PredefinedPackage>>(text)
            Result.success(packages)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Decodes every package, fills each one's products through getProducts, then picks the one
     * matching packageId; an unknown id yields a default PredefinedPackage instead of a failure.
     */
    override suspend fun getPredefinedPackageContent(packageId: String): Result<PredefinedPackage> {
        return try {
            val text = AppDataSource.readAssetText(assetJsonLoader.context, "packages.json")
            val packages = assetJsonLoader.json.decodeFromString<List<PredefinedPackage>>(text)
            packages.forEach {
                // A failed getProducts leaves that package's products as decoded, and each call
                // reloads the product list.
                getProducts(it.productIds).onSuccess { products -> it.products = products }
            }
            Result.success(packages.find { it.packageID == packageId } ?: PredefinedPackage())
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Linear search over the loaded products; no match gives a NoProduct failure, while an
     * exception from loadProducts is thrown to the caller rather than wrapped.
     */
    override suspend fun getProduct(productId: String): Result<ProductItem> =
        assetJsonLoader.loadProducts().find { it.productID == productId }?.let { Result.success(it) }
            ?: Result.failure(NoProduct())

    /**
     * Keeps the order of ids, skips unknown ids and repeats duplicates, e.g. ids [a, x, a] with x
     * unknown gives [a, a].
     */
    override suspend fun getProducts(ids: List<String>) = runCatching {
        val products = assetJsonLoader.loadProducts()
        mutableListOf<ProductItem>().apply {
            ids.forEach { id -> products.find { it.productID == id }?.let { add(it) } }
        }
    }

    override suspend fun getSubCategories(parentId: String): Result<List<CategoriesItem>> {
        // No subcategories exist locally, so every parentId gives an empty list.
        return Result.success(emptyList())
    }
}
