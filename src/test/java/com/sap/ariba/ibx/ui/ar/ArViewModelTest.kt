/*
 * Tests the AR view model over the demo catalog, whose favourites live in a
 * SharedPreferences-backed store that the test reads directly. The cart is a local cart manager
 * whose tasks go through a WorkManager made for this test, and the session holds the demo user as
 * a buyer. The test moves the screen through loading, a loaded model, a favourite switch and an
 * add to cart, idling the main looper after each step before reading `uiState` and
 * `saveableState`.
 */
package com.sap.ariba.ibx.ui.ar

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.action.Logger2
import app.action.NamedAction
import app.errors.ErrorInterceptor
import app.persona.UserRights
import app.persona.UserSessionState
import app.player.base.UseCaseDependencies
import app.screen.LoadingContentState
import app.screen.ResultContentState
import app.tasks.TaskScheduler
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.dto.products.ARModel
import com.sap.ariba.ibx.data.dto.products.ProductItem
import com.sap.ariba.ibx.data.dto.user.UserFactory
import com.sap.ariba.ibx.data.local.AribaSharedPreferences
import com.sap.ariba.ibx.data.source.catalog.CatalogLocalSource
import com.sap.ariba.ibx.domain.usecase.CatalogUseCase
import com.sap.ariba.ibx.domain.usecase.ObserveCartUseCase
import com.sap.ariba.ibx.user.Persona
import common.AppDataSource
import idgen.DefaultCartIdGenerator
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import messages.FavoritesEventMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import product.favorites.AddedToFavorites
import product.favorites.ProductAddedSuccess

/** The AR view's view model over the demo catalog, built as the view-model switch builds it (id 1). */
@RunWith(RobolectricTestRunner::class)
class ArViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Preferences file "ar" opened with mode 0, the private mode; favourites written by the view
     * model are read back from this object.
     */
    private val prefs = AribaSharedPreferences(json, context.getSharedPreferences("ar", 0), Provider<Any> { true })

    /**
     * Casts straight to the result state and its data, so the test fails here if the screen is
     * still loading or showing an error.
     */
    private fun shownData(viewModel: ArViewModel) = (viewModel.uiState.value.contentState as ResultContentState).data as ArUiData

    @Test
    fun aProductShownInArCanBeSavedAndAddedToTheCart() {
        val interceptor = object : ErrorInterceptor { override fun onError(error: Throwable) {} }
        val dependencies = UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined)
        // Installs a fresh WorkManager before `getInstance`, so the cart's scheduler works with
        // one that belongs to this test.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().build()))
        val cart = LocalCartManager(TaskScheduler(WorkManagerImpl.getInstance(context)), DefaultCartIdGenerator())
        val session = UserSessionState().apply { updateUser(UserFactory.createDemoUser(), UserRights(Persona.BUYER, false)) }
        val viewModel = ArViewModel(
            prefs, cart, CatalogUseCase(CatalogLocalSource(prefs, AppDataSource(context, json)), interceptor, dependencies, 0),
            ObserveCartUseCase(cart, dependencies, interceptor, 0), session,
            object : Logger2 { override fun log(action: NamedAction) {} }
        )
        // Keeps a collector on `uiState` for the whole test; it is never cancelled, and with
        // Unconfined it runs on the test thread.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.uiState.collect {} }
        // While a model loads, the screen shows the loading state.
        viewModel.showLoading()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.uiState.value.contentState is LoadingContentState)

        // The product's own model URL is "lamp.glb", yet the expected ready state below holds
        // "models/lenovo_no_glass.glb", so the shown model does not come from that field.
        viewModel.loadModel(ProductItem(productID = "product023", title = "Lamp", arModelUrl = "lamp.glb"), context.cacheDir)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ArUiData(ScanReady(ARModel("models/lenovo_no_glass.glb")), false, 0), shownData(viewModel))

        // Switching once from not-favourite stores product023 in preferences, sets `isFavorite`
        // and posts an ADDED favourites message.
        viewModel.switchFavourite()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("product023"), prefs.getFavourites())
        assertEquals(true, shownData(viewModel).isFavorite)
        assertEquals(AddedToFavorites.ADDED, (viewModel.saveableState.t() as FavoritesEventMessage).event)

        // Adding to the empty cart raises `cartSize` from 0 to 1 and replaces the saveable message
        // with a product-added success.
        viewModel.addSelectedToCart()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shownData(viewModel).cartSize)
        assertEquals(true, (viewModel.saveableState.t() as FavoritesEventMessage).event is ProductAddedSuccess)
    }
}
