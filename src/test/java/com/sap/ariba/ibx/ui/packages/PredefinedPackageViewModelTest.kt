/*
 * Builds PredefinedPackageViewModel by hand over three parts: the demo catalog read through
 * CatalogLocalSource, a LocalCartManager that schedules work through WorkManager, and a session
 * holding the demo user as an approver. The test checks that the state is idle before loading,
 * then the PKG2 products and the cart icon once the package is loaded, then the cart icon after
 * every product is added. The use cases run on Dispatchers.Unconfined, and the main looper is
 * drained after each call so results land before they are asserted.
 */
package com.sap.ariba.ibx.ui.packages

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.action.Logger
import app.action.NamedAction
import app.errors.ErrorInterceptor
import app.persona.UserRights
import app.persona.UserSessionState
import app.player.base.UseCaseDependencies
import app.screen.IdleState
import app.screen.ResultContentState
import app.tasks.TaskScheduler
import cart.CartIconUiState
import com.sap.ariba.ibx.cart.LocalCartManager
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The predefined package screen's view model over the demo catalog, built as the view-model switch builds it (id 23). */
@RunWith(RobolectricTestRunner::class)
class PredefinedPackageViewModelTest {
    /**
     * Robolectric's application context, used for the preferences, the app data source and
     * WorkManager.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aPackageShowsItsProductsAndAddingThemAllFillsTheCartIcon() {
        // Lets decoding skip JSON keys that the data classes do not declare, instead of failing.
        val json = Json { ignoreUnknownKeys = true }
        val catalog = CatalogLocalSource(AribaSharedPreferences(json, context.getSharedPreferences("package", 0), Provider<Any> { true }), AppDataSource(context, json))
        val interceptor = object : ErrorInterceptor { override fun onError(error: Throwable) {} }
        val dependencies = UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined)
        // WorkManager.initialize throws if it has already run in the process, hence the guard.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        // The same cart goes to the view model and to ObserveCartUseCase, so items that
        // addAllToCart puts in reach the observed cart icon.
        val cart = LocalCartManager(TaskScheduler(WorkManager.getInstance(context)), DefaultCartIdGenerator())
        // An approver may not order, so the icon follows the screen's own flag.
        val session = UserSessionState().apply { updateUser(UserFactory.createDemoUser(), UserRights(Persona.APPROVER, false)) }
        val pkg = PredefinedPackageViewModel(
            CatalogUseCase(catalog, interceptor, dependencies, 2),
            cart,
            object : Logger { override fun log(action: NamedAction) {} },
            SavedStateHandle(),
            ObserveCartUseCase(cart, dependencies, interceptor, 0),
            session,
            true
        )
        // Keeps a subscriber on uiState for the rest of the test.
        CoroutineScope(Dispatchers.Unconfined).launch { pkg.uiState.collect {} }
        // Idle until the screen asks for the package: the screen loads it on idle.
        assertEquals(IdleState, pkg.uiState.value)

        // The loading state is set before the package is requested, in that order.
        pkg.showLoading()
        pkg.loadPackageContent("PKG2")
        // Drains the main looper so the catalog read and the cart observation have both posted
        // their results.
        shadowOf(Looper.getMainLooper()).idle()
        // The casts throw if the state is not a ResultContentState holding
        // PredefinedPackageUiData.
        val shown = (pkg.uiState.value as ResultContentState).data as PredefinedPackageUiData
        // Package PKG2 holds three products, in this order.
        assertEquals(listOf("product023", "product024", "product025"), shown.products.map { it.productID })
        // An empty cart shows a count of 0, and the icon flag is true.
        assertEquals(CartIconUiState(0, true), shown.cartIconUiState)

        // Adds all three listed products to the shared cart.
        pkg.addAllToCart()
        shadowOf(Looper.getMainLooper()).idle()
        val afterAdding = (pkg.uiState.value as ResultContentState).data as PredefinedPackageUiData
        // The icon's count rises from 0 to 3 and its flag stays true.
        assertEquals(CartIconUiState(3, true), afterAdding.cartIconUiState)
    }
}
