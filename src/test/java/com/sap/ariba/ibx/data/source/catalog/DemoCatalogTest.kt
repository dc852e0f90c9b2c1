/*
 * Runs the catalog use cases against the local catalog source, which reads bundled assets and
 * shared preferences. The tests cover categories, category and search listings, sorting, facets,
 * packages, recently viewed products, search history and error reporting. Every use case gets the
 * same source, an interceptor that appends each reported error to a list, and dependencies on the
 * unconfined dispatcher. JUnit creates a new instance for each test, so each test starts with an
 * empty error list. Each use case is built with an integer alongside the params type it is called
 * with, and its generic result is cast to the type the test expects.
 */
package com.sap.ariba.ibx.data.source.catalog

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.errors.ErrorInterceptor
import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.data.dto.category.CategoriesItem
import com.sap.ariba.ibx.data.dto.filter.SortOption
import com.sap.ariba.ibx.data.dto.predefinedPackage.PredefinedPackage
import com.sap.ariba.ibx.data.dto.search.PagedSearchResult
import com.sap.ariba.ibx.data.dto.search.SearchSuggestionItem
import com.sap.ariba.ibx.data.local.AribaSharedPreferences
import com.sap.ariba.ibx.domain.NoProduct
import com.sap.ariba.ibx.domain.usecase.CatalogUseCase
import com.sap.ariba.ibx.domain.usecase.GetMultipleProductsResult
import com.sap.ariba.ibx.domain.usecase.IdParams
import com.sap.ariba.ibx.domain.usecase.ProductsAmountParams
import com.sap.ariba.ibx.domain.usecase.StringIdParams
import com.sap.ariba.ibx.domain.usecase.catalog.CatalogProductsUseCase
import com.sap.ariba.ibx.domain.usecase.catalog.CategoryProductsParams
import com.sap.ariba.ibx.domain.usecase.catalog.SearchProductsParams
import com.sap.ariba.ibx.domain.usecase.catalog.search.CatalogSearchParams
import com.sap.ariba.ibx.domain.usecase.catalog.search.CatalogSearchUseCase
import com.sap.ariba.ibx.domain.usecase.catalog.search.GetSearchHistoryUseCase
import com.sap.ariba.ibx.domain.usecase.catalog.search.SubCategoriesParams
import com.sap.ariba.ibx.domain.SubCategoryFailedToLoad
import common.AppDataSource
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Browsing and searching the catalog in demo mode, from the assets that ship with the app. */
@RunWith(RobolectricTestRunner::class)
class DemoCatalogTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Ignoring unknown keys lets the asset JSON carry fields the DTOs lack without failing to
     * decode.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val prefs = AribaSharedPreferences(json, context.getSharedPreferences("demo", Context.MODE_PRIVATE), Provider { true })
    private val source = CatalogLocalSource(prefs, AppDataSource(context, json))
    private val reported = mutableListOf<Throwable>()
    /**
     * Errors are collected in call order, so the tests can assert both which errors were reported
     * and in what sequence.
     */
    private val interceptor = object : ErrorInterceptor {
        override fun onError(error: Throwable) { reported += error }
    }
    /**
     * Both dispatchers are unconfined, so use-case work runs on the calling thread inside
     * runBlocking and finishes before the next line.
     */
    private val dependencies = UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined)

    @Test
    fun categoriesSearchAndSortingComeFromTheDemoCatalog() = runBlocking {
        val categories = CatalogSearchUseCase(source, interceptor, dependencies, 1)(CatalogSearchParams()).getOrThrow()
        // The titles are expected in this exact order, so the source's category order must match
        // it, not just contain the same titles.
        assertEquals(listOf("Laptop", "Monitor", "Phone"), (categories as List<*>).map { (it as CategoriesItem).title })

        val laptops = CatalogProductsUseCase(source, interceptor, dependencies, 0)(CategoryProductsParams("Laptop", 1))
            .getOrThrow() as PagedSearchResult
        assertEquals(listOf("product002", "product003"), laptops.page.items.map { it.id })
        val monitors = CatalogProductsUseCase(source, interceptor, dependencies, 0)(CategoryProductsParams("Monitor", 1))
            .getOrThrow() as PagedSearchResult
        assertEquals(listOf("Monitor 24-inch FHD"), monitors.page.items.map { it.title })
        // The demo cart's line (the composing requisition) opens its product's details.
        val cartLine = Regex("\"productID\": \"(\\w+)\"").findAll(AppDataSource.readAssetText(context, "requisitions.json")).last()
        assertTrue(source.getProduct(cartLine.groupValues[1]).isSuccess)

        val tablets = CatalogProductsUseCase(source, interceptor, dependencies, 1)(
            SearchProductsParams("Tablet", 1, SortOption.PRICE_ASC, emptyList())
        ).getOrThrow() as PagedSearchResult
        // The expected ids are out of numeric order, so this check fails if the source ignores the
        // sort option and returns its stored order.
        assertEquals(listOf("product009", "product008", "product006", "product007", "product004", "product005"),
            tablets.page.items.map { it.id })
        // Facet names are compared as an ordered list, so the source must emit them in this order.
        assertEquals(listOf("Price", "NodeId", "ManufacturerName"), tablets.facets.map { it.name })
    }

    @Test
    fun packagesRecentlyViewedAndSearchHistoryUseTheDemoData() = runBlocking {
        val pkg = CatalogUseCase(source, interceptor, dependencies, 2)(IdParams("PKG2")).getOrThrow() as PredefinedPackage
        // The package's products must come back in the listed order.
        assertEquals(listOf("product023", "product024", "product025"), pkg.products.map { it.productID })

        val recent = CatalogUseCase(source, interceptor, dependencies, 4)(ProductsAmountParams(emptyList(), 3))
            .getOrThrow() as GetMultipleProductsResult
        // These ids are not sorted, so the check pins the order the source keeps for recently
        // viewed products.
        assertEquals(listOf("product019", "product003", "product005"), recent.products.map { it.id })

        // The result is ignored; only the side effect matters, because the next call must find
        // "monitor" as the first history entry.
        CatalogSearchUseCase(source, interceptor, dependencies, 3)("monitor")
        val history = GetSearchHistoryUseCase(source, interceptor, dependencies)().getOrThrow() as List<*>
        assertEquals("monitor", (history.first() as SearchSuggestionItem).text)
        // An empty list shows that none of the calls in this test reported an error, including the
        // search whose result was not checked.
        assertTrue(reported.isEmpty())
    }

    @Test
    fun missingProductsAndSubcategoryFailuresAreReported() = runBlocking {
        // An unknown id fails with NoProduct, and the same error also reaches the interceptor, as
        // the last assertion confirms.
        val missing = CatalogUseCase(source, interceptor, dependencies, 3)(StringIdParams("nope"))
        assertTrue(missing.exceptionOrNull() is NoProduct)
        // The object forwards every CatalogRepository member to the real source except
        // getSubCategories, which always fails. Only the subcategory path sees an error.
        val failing = object : CatalogRepository by source {
            override suspend fun getSubCategories(parentCategoryId: String) =
                Result.failure<List<CategoriesItem>>(IllegalStateException("offline"))
        }
        val sub = CatalogSearchUseCase(failing, interceptor, dependencies, 2)(SubCategoriesParams("Laptop"))
        // The use case replaces the underlying IllegalStateException with the
        // SubCategoryFailedToLoad object, rather than passing the original through.
        assertEquals(SubCategoryFailedToLoad, sub.exceptionOrNull())
        // The interceptor saw the missing product's error first and then the mapped subcategory
        // error, not the "offline" exception itself.
        assertEquals(listOf(missing.exceptionOrNull(), SubCategoryFailedToLoad), reported)
    }
}
