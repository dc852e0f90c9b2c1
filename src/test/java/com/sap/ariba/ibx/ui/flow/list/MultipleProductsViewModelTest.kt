/*
 * Builds MultipleProductsViewModel in favourites mode over the demo catalog and a shared
 * preferences store, with both dispatchers Unconfined. It starts a collector on uiState, stores
 * three favourite ids, hands them to getProducts, and idles the main looper before reading the
 * listed products.
 */
package com.sap.ariba.ibx.ui.flow.list

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.action.Logger2
import app.action.NamedAction
import app.errors.ErrorInterceptor
import app.player.base.UseCaseDependencies
import app.screen.ResultContentState
import com.sap.ariba.ibx.data.local.AribaSharedPreferences
import com.sap.ariba.ibx.data.source.catalog.CatalogLocalSource
import com.sap.ariba.ibx.domain.usecase.CatalogUseCase
import common.AppDataSource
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

/** The favourites / recently viewed list's view model over the demo catalog (the switch's MultipleProductsViewModel). */
@RunWith(RobolectricTestRunner::class)
class MultipleProductsViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theFavouritesListShowsTheStoredProductsThatExist() {
        val json = Json { ignoreUnknownKeys = true }
        // The same prefs object backs the catalog source, the view model and the favourites
        // written below.
        val prefs = AribaSharedPreferences(json, context.getSharedPreferences("lists", 0), Provider<Any> { true })
        val interceptor = object : ErrorInterceptor { override fun onError(error: Throwable) {} }
        // The saved-state key "isFavourites" set to true puts the view model in favourites mode,
        // which isFavourites reports back.
        val viewModel = MultipleProductsViewModel(
            CatalogUseCase(CatalogLocalSource(prefs, AppDataSource(context, json)), interceptor, UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined), 1),
            prefs,
            SavedStateHandle(mapOf("isFavourites" to true)),
            object : Logger2 { override fun log(action: NamedAction) {} }
        )
        // The collector is started before getProducts so that uiState has a subscriber when the
        // result arrives.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.uiState.collect {} }

        prefs.addFavourite("product003")
        prefs.addFavourite("product001")
        // "withdrawn" is added last, so it is the newest id, but it is not in the catalog; it is
        // dropped and product001 leads.
        prefs.addFavourite("withdrawn")
        viewModel.getProducts(prefs.getFavourites())
        shadowOf(Looper.getMainLooper()).idle()

        // The listed products sit inside ResultContentState data as MultipleProductsUiData; any
        // other state fails the cast.
        val listed = ((viewModel.uiState.value as ResultContentState).data as MultipleProductsUiData).productList
        assertEquals(true, viewModel.isFavourites)
        // The latest favourite first; an id the catalog no longer has is left out.
        assertEquals(listOf("product001", "product003"), listed.map { it.id })
    }
}
