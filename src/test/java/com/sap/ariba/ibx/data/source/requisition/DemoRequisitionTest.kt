/*
 * Drives the requisition use cases end to end in demo mode. One test covers the cart draft through
 * adding, line removal, checkout, the approval flow, withdrawal and deletion. Others cover
 * approving and rejecting from the to-approve list, the accounting chooser, and the cart manager's
 * optimistic adds. Both repository sides are one local source that keeps what it loads in memory,
 * so within a test each step reads the state the earlier steps left. The cart manager holds its
 * own copy of the cart, filled by the cart use cases and by dispatched actions, and schedules work
 * on a WorkManager whose executors run nothing.
 */
package com.sap.ariba.ibx.data.source.requisition

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.errors.ErrorInterceptor
import app.action.DynatraceLogger
import app.flow2.ConditionalInvoker
import app.tasks.TaskScheduler
import androidx.work.Configuration
import androidx.work.WorkManager
import app.player.base.UseCaseDependencies
import cartstate.CartEmpty
import cartstate.CartLoaded
import cartstate.DemoCartState
import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType
import com.sap.ariba.ibx.api.ariba.data.service.requisition.SearchScope
import com.sap.ariba.ibx.data.dto.requisition.ApprovalFlow
import com.sap.ariba.ibx.data.dto.requisition.RequisitionDraft
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue
import com.sap.ariba.ibx.domain.RejectError
import com.sap.ariba.ibx.domain.WithdrawRequisitionError
import com.sap.ariba.ibx.domain.usecase.DeleteRequisitionParams
import com.sap.ariba.ibx.domain.usecase.GetLastOpenRequisitionUseCase
import com.sap.ariba.ibx.domain.usecase.PageParams
import com.sap.ariba.ibx.domain.usecase.RequisitionIdParams
import com.sap.ariba.ibx.domain.usecase.RequisitionParams
import com.sap.ariba.ibx.domain.usecase.RequisitionUseCase
import com.sap.ariba.ibx.domain.usecase.accounting.DetailsSearchParams
import com.sap.ariba.ibx.cart.AddItem
import com.sap.ariba.ibx.cart.ErrorFromRemote
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.cart.MergeFromRemote
import com.sap.ariba.ibx.data.dto.products.SyncState
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.ariba.ibx.domain.usecase.cart.AddItemToCartUseCase
import com.sap.ariba.ibx.domain.usecase.cart.CartOperationsUseCase
import com.sap.ariba.ibx.domain.usecase.cart.CartStateUseCase
import com.sap.ariba.ibx.domain.usecase.cart.ProductLineItemParams
import com.sap.ariba.ibx.domain.usecase.cart.SubmitCartParams
import idgen.CartIdGenerator
import com.sap.ariba.ibx.domain.usecase.cart.LineItemQuantityParams
import com.sap.ariba.ibx.domain.usecase.accounting.GetAccountingOptionsUseCase
import com.sap.ariba.ibx.domain.usecase.accounting.SummaryFieldParams
import com.sap.ariba.ibx.domain.usecase.requisition.ApproveParams
import com.sap.ariba.ibx.domain.usecase.requisition.ApproveRejectRequisitionUseCase
import com.sap.ariba.ibx.domain.usecase.requisition.RejectParams
import common.AppDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import paging.AddressListResult

/** The requisition jobs in demo mode: the repository routes every call to the local source. */
@RunWith(RobolectricTestRunner::class)
class DemoRequisitionTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * This single instance holds the requisitions in memory; its toApproveRequisitions list is
     * also edited directly by one test.
     */
    private val local = RequisitionLocalSource(AppDataSource(context, json))
    /**
     * With the flag set, the repository sends its calls to the local side.
     */
    private val router = ConditionalInvoker().apply { flagState.value = true }
    // No remote call may happen in demo mode, so the remote side is the local source too.
    private val repository = RequisitionRepositoryImpl(local, local, router)
    private val reported = mutableListOf<Throwable>()
    private val interceptor = object : ErrorInterceptor {
        override fun onError(error: Throwable) { reported += error }
    }
    private val dependencies = UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined)
    /**
     * The id generator always returns "t1", so every transaction the cart manager starts carries
     * that id, and the last test can name it in its remote replies.
     */
    private val cartManager = LocalCartManager(
        TaskScheduler(workManager()),
        object : CartIdGenerator { override fun nextId() = "t1" }
    )
    // The app starts WorkManager at launch; here the first test starts it.
    private fun workManager(): WorkManager = runCatching { WorkManager.getInstance(context) }.getOrElse {
        // Queued work never runs here: the tests look at the cart, not at the workers.
        WorkManager.initialize(context, Configuration.Builder().setExecutor { }.setTaskExecutor { }.build())
        // Read back after initialising, so both branches return the same kind of instance.
        WorkManager.getInstance(context)
    }
    /**
     * The integer selects among the RequisitionUseCase operations; each call site pairs it with a
     * matching params type.
     */
    private fun requisitionUseCase(kind: Int) = RequisitionUseCase(repository, interceptor, dependencies, kind)

    /**
     * Serves as a read of the current requisition: setting the type returns the requisition whose
     * status and name are checked. It runs its own runBlocking, so it can be called inside test
     * bodies and argument lists.
     */
    private fun details(id: String) = runBlocking {
        repository.setRequisitionType(id, RequisitionType.BUYER).getOrThrow()
    }

    @Test
    fun cartDraftIsSubmittedWithdrawnAndDeleted() = runBlocking {
        val lastOpen = GetLastOpenRequisitionUseCase(dependencies, repository, interceptor)
        // Before anything is added the result is CartEmpty, so the source must start without an
        // open composing requisition.
        assertEquals(CartEmpty, lastOpen().getOrThrow())

        // The cart: the first product creates the draft, the second goes onto it.
        val addToCart = AddItemToCartUseCase(repository, DynatraceLogger(), interceptor, dependencies)
        // The id from this first add is reused for every later call on the draft.
        val id = (addToCart(LineItemQuantityParams("", "product002", 2)).getOrThrow() as RequisitionItem).requisitionID
        addToCart(LineItemQuantityParams(id, "product003", 1)).getOrThrow()
        val cart = (lastOpen().getOrThrow() as CartLoaded).requisitionItem
        assertEquals(id, cart.requisitionID)
        // Lines are compared as ordered product–quantity pairs, so the draft must keep insertion
        // order and the quantities given.
        assertEquals(listOf("product002" to 2, "product003" to 1), cart.productSet.map { it.productID to it.quantity })
        // The expected total is the sum of price × quantity over the lines; for example, prices 10
        // and 25 give 10×2 + 25×1 = 45. compareTo is used because BigDecimal equals also compares
        // scale, so 45 and 45.00 would count as different.
        val expectedTotal = cart.productSet.fold(java.math.BigDecimal.ZERO) { sum, line ->
            sum + line.price * java.math.BigDecimal(line.quantity)
        }
        assertEquals(0, expectedTotal.compareTo(cart.pricing.total))

        // The cart screen's state: loading it, then removing the second line.
        CartStateUseCase(repository, cartManager, dependencies, interceptor)().getOrThrow()
        // The loading call copies the repository's cart into the manager, and the next steps read
        // the manager's state rather than the repository.
        val loaded = (cartManager.state.value as CartLoaded).requisitionItem
        // Index 1 is product003, the second line added. Afterwards the manager's own state keeps
        // only product002, so the operation updates the manager and not only the repository.
        CartOperationsUseCase(0, dependencies, cartManager, repository, interceptor)(ProductLineItemParams(loaded.productSet[1])).getOrThrow()
        assertEquals(listOf("product002"), (cartManager.state.value as CartLoaded).requisitionItem.productSet.map { it.productID })

        // Checkout: the draft goes for approval, the cart empties and the flow shows a pending approver.
        CartOperationsUseCase(1, dependencies, cartManager, repository, interceptor)(
            SubmitCartParams(RequisitionDraft(id, 1, null, null, "Dock 4", "Laptops", "1", emptyList()))
        ).getOrThrow()
        // After checkout the manager's state is CartEmpty, independently of the repository.
        assertEquals(CartEmpty, cartManager.state.value)
        // Each details call reads the requisition afresh, so both status and name reflect the
        // submitted draft.
        assertEquals(RequisitionStatus.SUBMITTED, details(id).status)
        assertEquals("Laptops", details(id).name)
        val flow = requisitionUseCase(1)(RequisitionIdParams(id)).getOrThrow() as ApprovalFlow
        // Node statuses are compared in order, so the flow must list the completed step before the
        // in-progress and pending ones.
        assertEquals(listOf("Complete", "In Progress", "Pending"), flow.approvalNodes.map { it.nodeStatus })

        // Withdraw brings it back to composing; delete removes it.
        requisitionUseCase(4)(RequisitionParams(id)).getOrThrow()
        // The status is checked after this call, which shows it returned the draft to COMPOSING.
        assertEquals(RequisitionStatus.COMPOSING, details(id).status)
        // Deletion takes the whole requisition read just now, not just its id.
        requisitionUseCase(0)(DeleteRequisitionParams(details(id))).getOrThrow()
        // CartEmpty again means the deleted draft was the only composing requisition.
        assertEquals(CartEmpty, lastOpen().getOrThrow())

        // Withdrawing what is gone fails with the withdraw error, which the interceptor sees.
        val failure = requisitionUseCase(4)(RequisitionParams(id)).exceptionOrNull()
        // The same call as before now fails, because the requisition no longer exists.
        assertTrue(failure is WithdrawRequisitionError)
        // The list holds only this failure, so none of the earlier steps reported an error.
        assertEquals(listOf(failure), reported)
    }

    @Test
    fun approverApprovesAndRejectsFromTheDemoList() = runBlocking {
        val bundled = json.decodeFromString<List<RequisitionItem>>(AppDataSource.readAssetText(context, "toapprove.json"))
        // A copy of the first bundled entry under a new id is added so the list holds requisitions
        // with distinct ids. The size check below expects exactly two.
        local.toApproveRequisitions.addAll(bundled + bundled.first().copy(requisitionID = "PR202"))
        @Suppress("UNCHECKED_CAST")
        val toApprove = requisitionUseCase(3)(PageParams(1)).getOrThrow() as AddressListResult<RequisitionItem>
        assertEquals(2, toApprove.items.size)
        // Destructuring throws if fewer than two ids come back.
        val (first, second) = toApprove.items.map { it.requisitionID }

        ApproveRejectRequisitionUseCase(repository, interceptor, dependencies, 0)(ApproveParams(first, null)).getOrThrow()
        ApproveRejectRequisitionUseCase(repository, interceptor, dependencies, 1)(RejectParams(second, "Over budget")).getOrThrow()
        // associate keeps the last entry for a repeated id; the ids here are distinct because the
        // copy was given its own id.
        val statuses = local.toApproveRequisitions.associate { it.requisitionID to it.status }
        assertEquals(RequisitionStatus.APPROVED, statuses[first])
        assertEquals(RequisitionStatus.DENIED, statuses[second])
        val left = (requisitionUseCase(3)(PageParams(1)).getOrThrow() as AddressListResult<*>).items
        // Nothing is left once both were handled, so the listing leaves out approved and denied
        // requisitions.
        assertEquals(0, left.size)

        // An unknown requisition cannot be rejected.
        val failure = ApproveRejectRequisitionUseCase(repository, interceptor, dependencies, 1)(RejectParams("PR-none", "")).exceptionOrNull()
        // RejectError is compared by equality, so the use case must return that exact object for
        // an unknown id.
        assertEquals(RejectError, failure)
    }

    @Test
    fun accountingChooserFiltersByTheSearchScope() = runBlocking {
        val scopes = GetAccountingOptionsUseCase(repository, interceptor, dependencies, 1)(SummaryFieldParams("AccountAssignment"))
            .getOrThrow() as List<*>
        // The ids of the chooser's scopes must come back in this order.
        assertEquals(listOf("ID", "DESC"), scopes.map { (it as SearchScope).id })

        val byId = GetAccountingOptionsUseCase(repository, interceptor, dependencies, 0)(
            DetailsSearchParams("PR1", "BillTo", 1, "002", "ID", 1)
        ).getOrThrow() as AddressListResult<*>
        // Searching "002" under the "ID" scope from above returns one value, shown with its
        // description in parentheses.
        assertEquals(listOf("002 (DEF Ltd.)"), byId.items.map { (it as CustomFieldPickerValue).value })
    }

    @Test
    fun cartShowsAddedItemsAtOnceAndTakesTheBackEndsReply() {
        // first throws if the bundled products lack product002, failing the test before the cart
        // is touched.
        val product = AppDataSource(context, json).loadProducts().first { it.productID == "product002" }
        // The state is read right after dispatch, so dispatch must update it before returning.
        cartManager.dispatch(AddItem(product))
        val pending = (cartManager.state.value as CartLoaded).requisitionItem.productSet.single()
        // The optimistic line is marked SYNCING and tagged with the generator's id, which the
        // remote replies below refer to.
        assertEquals(SyncState.SYNCING to "t1", pending.syncState to pending.transactionId)
        assertTrue(cartManager.isSyncing.value)

        val reply = RequisitionItem(requisitionID = "PR9", productSet = listOf(ProductLineItem(productID = "product002")))
        // A reply for the same transaction id replaces the whole cart with the reply as given and
        // clears the syncing flag.
        cartManager.dispatch(MergeFromRemote("t1", reply))
        assertEquals(reply, (cartManager.state.value as CartLoaded).requisitionItem)
        assertEquals(false, cartManager.isSyncing.value)

        // A failed add takes the optimistic line out again.
        cartManager.dispatch(AddItem(product))
        cartManager.dispatch(ErrorFromRemote("t1"))
        // Only the optimistic line is removed; the merged line from the reply stays.
        assertEquals(reply.productSet, (cartManager.state.value as CartLoaded).requisitionItem.productSet)

        // A failed add whose cart was reset meanwhile (a switched back end) still ends the syncing.
        cartManager.dispatch(AddItem(product))
        // Replacing the state before the error arrives leaves no optimistic line to remove, yet
        // the error must still clear isSyncing.
        cartManager.setState(DemoCartState)
        cartManager.dispatch(ErrorFromRemote("t1"))
        assertEquals(false, cartManager.isSyncing.value)
    }
}
