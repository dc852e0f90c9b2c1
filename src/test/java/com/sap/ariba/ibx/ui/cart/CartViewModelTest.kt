/*
 * Tests the cart screen's view model over a local cart manager and a requisition local source that
 * the test fills directly. The view model's state settles only after WorkManager reports its fetch
 * work to the main thread, so `awaitResult` polls the looper until the state leaves idle and
 * loading. One test seeds an open draft, refreshes the cart and changes a line's quantity. The
 * other seeds nothing and deletes a line, expecting the error state.
 */
package com.sap.ariba.ibx.ui.cart

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.action.DynatraceLogger
import app.errors.ErrorInterceptor
import app.player.base.UseCaseDependencies
import app.screen.ErrorContentState
import app.screen.IdleState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import app.tasks.TaskScheduler
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus
import com.sap.ariba.ibx.data.source.requisition.RequisitionLocalSource
import com.sap.ariba.ibx.domain.usecase.ObserveCartUseCase
import com.sap.ariba.ibx.domain.usecase.cart.CartOperationsUseCase
import com.sap.ariba.ibx.domain.usecase.cart.CartStateUseCase
import com.sap.ariba.ibx.ui.cart.adapter.IndexedCartItem
import com.sap.ariba.ibx.ui.cart.adapter.SummaryCartItem
import common.AppDataSource
import idgen.DefaultCartIdGenerator
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.sap.ariba.ibx.domain.usecase.cart.ObserveCartUseCase as SyncingUseCase

/** The cart screen's view model over the demo requisition source, built as the view-model switch builds it (id 3). */
@RunWith(RobolectricTestRunner::class)
class CartViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Shared by the test's seeding and the view model's use cases, so a requisition added here is
     * what the cart finds.
     */
    private val source = RequisitionLocalSource(AppDataSource(context, Json { ignoreUnknownKeys = true }))

    /**
     * Each call makes a new WorkManager, scheduler and cart. The numeric use-case arguments are
     * passed as given, and the two CartStateUseCase calls take their arguments in different
     * orders.
     */
    private fun cartViewModel(): CartViewModel {
        val interceptor = object : ErrorInterceptor { override fun onError(error: Throwable) {} }
        val dependencies = UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined)
        // A WorkManager of this test's own: one made by an earlier test reads a database that Robolectric
        // closed when that test ended, so the fetch work's state would never come.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().build()))
        val scheduler = TaskScheduler(WorkManager.getInstance(context))
        val cart = LocalCartManager(scheduler, DefaultCartIdGenerator())
        return CartViewModel(
            ObserveCartUseCase(cart, dependencies, interceptor, 2),
            CartStateUseCase(cart, source, interceptor, dependencies),
            CartOperationsUseCase(0, dependencies, cart, source, interceptor),
            CartOperationsUseCase(2, dependencies, cart, source, interceptor),
            CartStateUseCase(source, cart, dependencies, interceptor),
            SyncingUseCase(cart, dependencies, interceptor),
            scheduler,
            DynatraceLogger()
        )
    }

    /** Waits for WorkManager's report of the fetch work, which it reads on its own thread and posts to the main thread. */
    private fun awaitResult(viewModel: CartViewModel) {
        // Up to 200 rounds: each idles the main looper and sleeps 10 ms only while the state is
        // idle or loading, so about 2 seconds at most. It never fails by itself; the cast or
        // assertion that follows fails if the state never settled.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.uiState.value == IdleState || viewModel.uiState.value is LoadingContentState) Thread.sleep(10)
        }
    }

    @Test
    fun theCartListsTheDraftsLinesAndAQuantityChangeUpdatesThem() {
        // A COMPOSING draft with Lamp at quantity 1 and Chair at quantity 2, so the cart size is 1
        // + 2 = 3.
        source.requisitions.add(
            RequisitionItem(
                requisitionID = "PR7", name = "Desk", status = RequisitionStatus.COMPOSING,
                productSet = listOf(
                    ProductLineItem(productID = "p1", title = "Lamp", baseId = "b1", quantity = 1, subtotal = BigDecimal.TEN),
                    ProductLineItem(productID = "p2", title = "Chair", baseId = "b2", quantity = 2, subtotal = BigDecimal.ONE),
                )
            )
        )
        val viewModel = cartViewModel()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.uiState.collect {} }

        // runBlocking runs the refresh to completion on the test thread before polling begins.
        runBlocking { viewModel.refreshCart() }
        awaitResult(viewModel)
        val listed = (viewModel.uiState.value as ResultContentState).data as CartUiData
        // Lines appear in the draft's product order.
        assertEquals(listOf("Lamp", "Chair"), listed.cartItems.map { (it as app.checkout.state.CartListItem).productItem.title })
        assertEquals(3, listed.cartSize)
        assertEquals("PR7", listed.requisitionId)

        // The item's index is the requested new quantity, so Lamp goes from 1 to 4 and the size
        // becomes 4 + 2 = 6.
        runBlocking { viewModel.changeItemQuantityInCart(IndexedCartItem(listed.cartItems[0] as app.checkout.state.CartListItem, 4)) }
        // A single looper idle is enough here; the test expects the quantity change without
        // another wait for WorkManager.
        shadowOf(Looper.getMainLooper()).idle()
        val updated = (viewModel.uiState.value as ResultContentState).data as CartUiData
        assertEquals(listOf(4, 2), updated.cartItems.map { (it as app.checkout.state.CartListItem).productItem.quantity })
        assertEquals(6, updated.cartSize)
    }

    @Test
    fun removingALineWithoutAnOpenDraftShowsTheError() {
        // No requisition is seeded, so there is no open draft for the cart.
        val viewModel = cartViewModel()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.uiState.collect {} }
        awaitResult(viewModel)

        // Removing line p1 with no open draft ends in the error state rather than a result.
        runBlocking { viewModel.deleteItemFromCart(SummaryCartItem(app.checkout.state.CartListItem(ProductLineItem(productID = "p1")))) }
        awaitResult(viewModel)
        assertTrue(viewModel.uiState.value is ErrorContentState)
    }
}
