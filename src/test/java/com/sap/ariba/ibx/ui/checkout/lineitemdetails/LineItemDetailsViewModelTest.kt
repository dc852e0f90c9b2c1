/*
 * Builds a line item details view model by hand over a Robolectric context, seeds a local cart
 * with one composing requisition and a buyer session, then drives a single quantity change through
 * it. The same cart manager goes to the cart use case and to the view model, so the change can be
 * read both from the cart's state flow and from the UI states the view model emits. Collection
 * runs unconfined and the main looper is drained before asserting, so the last emitted state is
 * already in the list.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails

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
import app.screen.UiState
import app.tasks.TaskScheduler
import cartstate.CartLoaded
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus
import com.sap.ariba.ibx.data.dto.user.UserFactory
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import com.sap.ariba.ibx.data.source.requisition.RequisitionLocalSource
import com.sap.ariba.ibx.domain.usecase.cart.CartOperationsUseCase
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

/** The checkout's line item screen over the demo requisition source, its view model built as the switch builds it. */
@RunWith(RobolectricTestRunner::class)
class LineItemDetailsViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Decoding skips properties the DTO classes don't declare instead of failing on them.
     */
    private val requisitions = RequisitionLocalSource(AppDataSource(context, Json { ignoreUnknownKeys = true }))
    /**
     * Drops every error it is handed, so nothing is thrown into the test through this path.
     */
    private val interceptor = object : ErrorInterceptor { override fun onError(error: Throwable) {} }
    /**
     * Both dispatchers are Unconfined, so use-case coroutines start on the calling thread instead
     * of a pool.
     */
    private val dependencies = UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined)

    @Test
    fun changingTheQuantityUpdatesTheLineInTheCartAndOnScreen() {
        // One line, L1, at quantity 1; the expected result later is 3.
        val open = RequisitionItem(
            requisitionID = "PR3", version = 2, status = RequisitionStatus.COMPOSING,
            productSet = listOf(ProductLineItem(baseId = "L1", title = "Office chair", quantity = 1))
        )
        // The same item goes into the local source's list and, below, into the cart.
        requisitions.requisitions += open
        // WorkManager may be initialized only once per process; without the guard a second test in
        // the same process would throw.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val cart = LocalCartManager(TaskScheduler(WorkManager.getInstance(context)), DefaultCartIdGenerator())
        cart.setState(CartLoaded(open))
        val session = UserSessionState().apply { updateUser(UserFactory.createDemoUser(), UserRights(Persona.BUYER, true)) }
        // The arguments under "data" name line L1, which is the requisition's only line.
        val details = LineItemDetailsViewModel(
            CartOperationsUseCase(2, dependencies, cart, requisitions, interceptor),
            session,
            AribaRealmPreferences(context.getSharedPreferences("realm", 0), Provider { true }),
            cart,
            object : Logger2 { override fun log(action: NamedAction) {} },
            SavedStateHandle(mapOf("data" to LineItemDetailsArguments("L1")))
        )
        val states = mutableListOf<UiState>()
        // Every state emitted from here on is appended.
        CoroutineScope(Dispatchers.Unconfined).launch { details.uiState.collect { states += it } }

        // Sets the quantity to 3, from 1.
        details.changeItemQuantity(3, app.validation.DefaultError())
        // Runs whatever the change posted to the main thread before asserting.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(3, (cart.state.value as CartLoaded).requisitionItem.productSet.single().quantity)
        // Fails with a cast error if the last state is not content, for example still loading.
        val shown = (states.last() as ResultContentState).data as LineItemDetailsUiData
        assertEquals("Office chair" to 3, shown.lineItem.title to shown.quantityState.quantity)
    }
}
