/*
 * Builds SubCategoryViewModel by hand over the demo catalog for an approver, loads the Phone
 * category's subcategories and its first product page, and reads the combined content state. A
 * collector on uiState is started first, and the main looper is drained only after both loads, so
 * the state read must reflect both. The test expects no subcategories, the two smartphones in
 * catalog order, and a cart icon with zero items and false as its second value.
 */
package com.sap.ariba.ibx.ui.shopping.subcategory

import android.content.Context
import android.os.Looper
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
import cart.CartIconUiState
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.dto.user.UserFactory
import com.sap.ariba.ibx.data.local.AribaSharedPreferences
import com.sap.ariba.ibx.data.source.catalog.CatalogLocalSource
import com.sap.ariba.ibx.domain.usecase.ObserveCartUseCase
import com.sap.ariba.ibx.domain.usecase.catalog.CatalogProductsUseCase
import com.sap.ariba.ibx.domain.usecase.catalog.search.CatalogSearchUseCase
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

/** The sub-category screen's view model over the demo catalog, built as the view-model switch builds it (id 42). */
@RunWith(RobolectricTestRunner::class)
class SubCategoryViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aCategoryShowsItsProductsAndNoCartForAnApproverWithoutDirectItems() {
        val json = Json { ignoreUnknownKeys = true }
        // The preferences file sub keeps this test's stored values apart from the other view-model
        // tests.
        val catalog = CatalogLocalSource(AribaSharedPreferences(json, context.getSharedPreferences("sub", 0), Provider<Any> { true }), AppDataSource(context, json))
        val interceptor = object : ErrorInterceptor { override fun onError(error: Throwable) {} }
        val dependencies = UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined)
        // initialize throws if WorkManager is already set up, so the check lets any test in the
        // process run first.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val cart = LocalCartManager(TaskScheduler(WorkManager.getInstance(context)), DefaultCartIdGenerator())
        // An approver here, where the search results test uses a buyer. The cart icon's second
        // value is false here and true there.
        val session = UserSessionState().apply { updateUser(UserFactory.createDemoUser(), UserRights(Persona.APPROVER, false)) }
        val category = SubCategoryViewModel(
            CatalogSearchUseCase(catalog, interceptor, dependencies, 2),
            CatalogProductsUseCase(catalog, interceptor, dependencies, 0),
            ObserveCartUseCase(cart, dependencies, interceptor, 0),
            session,
            object : Logger2 { override fun log(action: NamedAction) {} },
            false
        )
        // An unconfined collector subscribes immediately and is never cancelled, so uiState stays
        // collected until the test ends.
        CoroutineScope(Dispatchers.Unconfined).launch { category.uiState.collect {} }

        // Both loads are issued before the looper is drained, so the single asserted state has to
        // hold the results of both.
        category.loadSubCategories("Phone")
        category.loadProducts(1, "Phone")
        shadowOf(Looper.getMainLooper()).idle()

        val shown = (category.uiState.value as ResultContentState).data as SubCategoryUiData
        // An empty list, not null, is expected, because Phone has no subcategories in the demo
        // catalog.
        assertEquals(emptyList<Any>(), shown.subCategories)
        assertEquals(listOf("Smartphone 6.1-inch", "Smartphone 6.7-inch"), shown.products.map { it.title })
        // Zero items in the freshly created local cart, with false as the second value for the
        // approver.
        assertEquals(CartIconUiState(0, false), shown.cartIconUiState)
    }
}
