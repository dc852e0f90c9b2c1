/*
 * Builds a SearchResultsViewModel by hand over the demo catalog kept in local sources, runs one
 * search and reads the resulting content state. Both use-case dispatchers are unconfined, and a
 * collector on uiState is started before the search, so the state flow already has a subscriber
 * when results arrive. The main looper is drained after each step so that posted work finishes
 * before the assertions. The query comes from the saved-state handle. The test checks the found
 * titles in sort order, the facet names and the cart icon state.
 */
package com.sap.ariba.ibx.ui.search.results

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.errors.ErrorInterceptor
import app.persona.UserRights
import app.persona.UserSessionState
import app.player.base.UseCaseDependencies
import app.screen.ResultContentState
import app.tasks.TaskScheduler
import cart.CartIconUiState
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.dto.filter.SortOption
import com.sap.ariba.ibx.data.dto.user.UserFactory
import com.sap.ariba.ibx.data.local.AribaSharedPreferences
import com.sap.ariba.ibx.data.source.catalog.CatalogLocalSource
import com.sap.ariba.ibx.domain.usecase.ObserveCartUseCase
import com.sap.ariba.ibx.domain.usecase.catalog.CatalogProductsUseCase
import com.sap.ariba.ibx.user.Persona
import common.AppDataSource
import idgen.DefaultCartIdGenerator
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The search results screen's view model over the demo catalog, built as the view-model switch builds it (id 34). */
@RunWith(RobolectricTestRunner::class)
class SearchResultsViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aQuerySearchShowsTheCatalogsProductsInTheChosenOrderWithTheCartIcon() {
        val json = Json { ignoreUnknownKeys = true }
        // Shared preferences named results back the local catalog, and the Provider given to them
        // yields true on every call.
        val catalog = CatalogLocalSource(AribaSharedPreferences(json, context.getSharedPreferences("results", 0), Provider<Any> { true }), AppDataSource(context, json))
        // Errors passed to this interceptor are dropped, so a failing use case shows up only
        // through the state asserted below.
        val interceptor = object : ErrorInterceptor { override fun onError(error: Throwable) {} }
        // Dispatchers.Unconfined runs the use cases' coroutines on the calling thread until their
        // first suspension, so results land without a separate dispatcher to advance.
        val dependencies = UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined)
        // WorkManager.initialize throws if WorkManager is already set up, so it is skipped when an
        // earlier test in the same process has done it.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val cart = LocalCartManager(TaskScheduler(WorkManager.getInstance(context)), DefaultCartIdGenerator())
        val session = UserSessionState().apply { updateUser(UserFactory.createDemoUser(), UserRights(Persona.BUYER, false)) }
        // The query reaches the view model only through the searchQuery entry of the
        // SavedStateHandle. The two CatalogProductsUseCase instances differ only in their last
        // argument.
        val results = SearchResultsViewModel(
            CatalogProductsUseCase(catalog, interceptor, dependencies, 1),
            CatalogProductsUseCase(catalog, interceptor, dependencies, 0),
            ObserveCartUseCase(cart, dependencies, interceptor, 0),
            session,
            false,
            SavedStateHandle(mapOf("searchQuery" to "laptop"))
        )
        // Collecting on an unconfined scope subscribes at once. The job is never cancelled, so the
        // subscription lasts for the rest of the test.
        CoroutineScope(Dispatchers.Unconfined).launch { results.uiState.collect {} }
        // Runs whatever the first collection posted to the main looper before the search starts.
        shadowOf(Looper.getMainLooper()).idle()

        // NAME_DESC, with no refinements, on page 1. The expected titles follow descending name
        // order, so Ultralight comes before Business.
        results.searchProducts(SortOption.NAME_DESC, emptyList(), 1)
        shadowOf(Looper.getMainLooper()).idle()

        // The casts throw, failing the test, if the state is anything other than a
        // ResultContentState holding SearchResultsUiData.
        val data = (results.uiState.value as ResultContentState).data as SearchResultsUiData
        assertEquals(listOf("Ultralight laptop 13-inch", "Business laptop 14-inch"), data.foundProducts.map { it.title })
        // The facet names are compared as an ordered list, so a change in facet order fails the
        // test as well.
        assertEquals(listOf("Price", "NodeId", "ManufacturerName"), data.availableFacets.map { it.name })
        // The screen itself does not allow the cart, but a buyer may order.
        assertEquals(CartIconUiState(0, true), data.cartIconUiState)
    }
}
