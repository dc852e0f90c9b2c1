/*
 * Builds ShoppingViewModel by hand over the demo catalog, with unconfined dispatchers, a logger
 * that drops every action and a buyer session. It then requests the categories and reads the row
 * models. The expected rows are a text button, a section header, then one category row for each
 * demo category in order. The main looper is drained after getCategories so posted updates land
 * before uiState is read.
 */
package com.sap.ariba.ibx.ui.shopping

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
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.dto.user.UserFactory
import com.sap.ariba.ibx.data.local.AribaSharedPreferences
import com.sap.ariba.ibx.data.source.catalog.CatalogLocalSource
import com.sap.ariba.ibx.domain.usecase.ObserveCartUseCase
import com.sap.ariba.ibx.domain.usecase.catalog.search.CatalogSearchUseCase
import com.sap.ariba.ibx.user.Persona
import common.AppDataSource
import idgen.DefaultCartIdGenerator
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uimodel.ShoppingUiModel

/** The shopping tab in demo mode, built as the view-model switch builds it (id 39), over the demo catalog. */
@RunWith(RobolectricTestRunner::class)
class ShoppingViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theDemoShowsTheNonCatalogLinkAndTheCatalogsCategories() {
        val json = Json { ignoreUnknownKeys = true }
        // The preferences file shopping keeps this test's stored values apart from the files other
        // view-model tests use.
        val preferences = AribaSharedPreferences(json, context.getSharedPreferences("shopping", 0), Provider<Any> { true })
        val interceptor = object : ErrorInterceptor { override fun onError(error: Throwable) {} }
        val dependencies = UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined)
        // initialize throws once WorkManager is set up, so it runs only for the first test in the
        // process that reaches this line.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val cart = LocalCartManager(TaskScheduler(WorkManager.getInstance(context)), DefaultCartIdGenerator())
        val session = UserSessionState().apply { updateUser(UserFactory.createDemoUser(), UserRights(Persona.BUYER, false)) }
        val shopping = ShoppingViewModel(
            CatalogSearchUseCase(CatalogLocalSource(preferences, AppDataSource(context, json)), interceptor, dependencies, 1),
            object : Logger2 { override fun log(action: NamedAction) {} },
            session,
            ObserveCartUseCase(cart, dependencies, interceptor, 0),
            false,
            false,
            true
        )

        // Unlike the search and sub-category tests, this one starts no collector on uiState before
        // reading its value.
        shopping.getCategories()
        shadowOf(Looper.getMainLooper()).idle()

        val rows = ((shopping.uiState.value.contentState as ResultContentState).data as ShoppingUiData).uiModels
        // TextButtonItem and SectionHeaderItem are compared as single objects, so these two checks
        // cover only which kind of row sits at each position.
        assertEquals(ShoppingUiModel.TextButtonItem, rows[0])
        assertEquals(ShoppingUiModel.SectionHeaderItem, rows[1])
        // drop(2) skips the two fixed rows. The cast throws if any later row is not a
        // CategoryItem, so no other row kind may follow.
        assertEquals(
            listOf("Laptop", "Monitor", "Phone"),
            rows.drop(2).map { (it as ShoppingUiModel.CategoryItem).categoriesItem.categoryID }
        )
    }
}
