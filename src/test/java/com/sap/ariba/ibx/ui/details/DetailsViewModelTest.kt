/*
 * Builds a DetailsViewModel by hand from the demo catalog's local source, one shared preferences
 * store, a local cart, and no-op error and log sinks, with both use-case dispatchers set to
 * Unconfined. Every test first starts a collector on uiState and only then calls a view-model
 * action. After each action it idles the main looper before reading uiState, product or
 * selectedItemSaveable. The toolbar's action icons, overflow items and section rows in uiState are
 * what the tests check after each step.
 */
package com.sap.ariba.ibx.ui.details

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.action.Logger2
import app.action.NamedAction
import app.errors.ErrorInterceptor
import app.persona.UserRights
import app.persona.UserSessionState
import app.player.base.UseCaseDependencies
import app.screen.ResultContentState
import app.tasks.TaskScheduler
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.dto.user.UserFactory
import com.sap.ariba.ibx.data.local.AribaSharedPreferences
import com.sap.ariba.ibx.data.source.catalog.CatalogLocalSource
import com.sap.ariba.ibx.domain.usecase.CatalogUseCase
import com.sap.ariba.ibx.domain.usecase.ObserveCartUseCase
import com.sap.ariba.ibx.domain.usecase.cart.PunchoutContext
import com.sap.ariba.ibx.domain.usecase.cart.PunchoutUrlUseCase
import com.sap.ariba.ibx.user.Persona
import common.AppDataSource
import idgen.DefaultCartIdGenerator
import java.math.BigDecimal
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import messages.FavoritesEventMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import product.favorites.ProductAddedSuccess
import screen.AddToFavorites
import screen.AddedToFavorites
import screen.CartQuantityItem
import messages.AddedToFavoritesMessage
import sections.ProductHeaderItem
import sections.QuantitySelectorItem

/** The product details' view model over the demo catalog, built as the view-model switch builds it (id 6). */
@RunWith(RobolectricTestRunner::class)
class DetailsViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * One prefs instance is handed to both the catalog source and the view model, so favourites
     * written by toggleFavorite can be read back here through prefs.getFavourites().
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val prefs = AribaSharedPreferences(json, context.getSharedPreferences("details", 0), Provider<Any> { true })

    /**
     * Every view model starts from the saved-state argument under "data", so its toolbar shows
     * "Shown first" until loadProduct replaces it with the catalog's title.
     */
    private fun details(cart: LocalCartManager): DetailsViewModel {
        val catalog = CatalogLocalSource(prefs, AppDataSource(context, json))
        // The interceptor and the logger are empty implementations, and nothing in these tests
        // reads what they receive.
        val interceptor = object : ErrorInterceptor { override fun onError(error: Throwable) {} }
        // With Unconfined for both dispatchers, use-case work begins on the calling thread instead
        // of on a pool; whatever it posts to the main thread still needs the looper idle that
        // follows each call.
        val dependencies = UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined)
        // The session holds the demo user with the BUYER persona, which is the role the
        // add-to-cart test relies on.
        val session = UserSessionState().apply { updateUser(UserFactory.createDemoUser(), UserRights(Persona.BUYER, false)) }
        val logger = object : Logger2 { override fun log(action: NamedAction) {} }
        return DetailsViewModel(
            CatalogUseCase(catalog, interceptor, dependencies, 3),
            prefs,
            cart,
            ObserveCartUseCase(cart, dependencies, interceptor, 0),
            PunchoutUrlUseCase(interceptor, dependencies, PunchoutContext(Any(), Any(), Any(), logger)),
            session,
            logger,
            true,
            true,
            SavedStateHandle(mapOf("data" to DetailsArguments("product023", "Shown first", "$", BigDecimal.ONE)))
        )
    }

    private fun cart(): LocalCartManager {
        // WorkManager.initialize throws if WorkManager is already set up, so the guard lets a
        // second test in the same process build another cart.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        return LocalCartManager(TaskScheduler(WorkManager.getInstance(context)), DefaultCartIdGenerator())
    }

    @Test
    fun aBuyerAddsTheLoadedProductToTheCart() {
        val details = details(cart())
        // The collector is started before any action so uiState has a subscriber while the actions
        // run; the launched job is never cancelled.
        CoroutineScope(Dispatchers.Unconfined).launch { details.uiState.collect {} }
        // Before loadProduct, the title comes from the saved-state argument rather than from the
        // catalog.
        assertEquals("Shown first", details.uiState.value.toolbarState.title)

        details.loadProduct("product023")
        shadowOf(Looper.getMainLooper()).idle()
        val product = details.product.value!!
        val loaded = details.uiState.value
        // The content rows sit two casts down: the content state must be a ResultContentState
        // whose data is a DetailsUiData.
        val rows = ((loaded.contentState as ResultContentState).data as DetailsUiData).sectionUiState
        assertEquals(product.title, loaded.toolbarState.title)
        assertEquals(product.title, rows.filterIsInstance<ProductHeaderItem>().single().title)
        assertTrue(QuantitySelectorItem in rows)
        // The cart is fresh, so the first toolbar icon starts at quantity 0. One addToCart call
        // below takes it to 1.
        assertEquals(CartQuantityItem(0), loaded.toolbarState.actionIcons.first())

        details.addToCart(product)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CartQuantityItem(1), details.uiState.value.toolbarState.actionIcons.first())
        // Besides changing the count, adding the product leaves a FavoritesEventMessage carrying
        // ProductAddedSuccess as the saveable one-shot event.
        assertTrue((details.selectedItemSaveable.t() as FavoritesEventMessage).event is ProductAddedSuccess)
    }

    @Test
    fun theFavouriteToggleFollowsTheStoredFavourites() {
        val details = details(cart())
        CoroutineScope(Dispatchers.Unconfined).launch { details.uiState.collect {} }
        details.loadProduct("product023")
        shadowOf(Looper.getMainLooper()).idle()
        // In the demo the favourite entry stands in the toolbar's menu.
        assertEquals(AddToFavorites, details.uiState.value.toolbarState.overflowMenuItems.first())

        // The first toggle stores the id and swaps the menu entry to AddedToFavorites with an
        // ADDED event; the second toggle below removes the id and restores AddToFavorites.
        details.toggleFavorite()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("product023"), prefs.getFavourites())
        assertEquals(AddedToFavorites, details.uiState.value.toolbarState.overflowMenuItems.first())
        assertEquals(AddedToFavoritesMessage.ADDED, (details.selectedItemSaveable.t() as FavoritesEventMessage).event)

        details.toggleFavorite()
        shadowOf(Looper.getMainLooper()).idle()
        // After removal the stored list is empty rather than holding a stale id.
        assertEquals(emptyList<String>(), prefs.getFavourites())
        assertEquals(AddToFavorites, details.uiState.value.toolbarState.overflowMenuItems.first())
    }
}
