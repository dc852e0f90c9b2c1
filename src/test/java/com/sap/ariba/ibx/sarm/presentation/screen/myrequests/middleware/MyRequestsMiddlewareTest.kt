/*
 * Tests the requisition-count and init middlewares over the my-requests reducer, with both counts
 * loading at first. One test uses the demo repository. The other wraps it by delegation and
 * overrides only countRequisitions to fail, so every other call still reaches the demo data.
 * Counts copied in with CopyExternalState come from a page handed over from outside rather than
 * from a fetch here.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequests.middleware

import app.player.base.UseCaseDependencies
import app.reducers.MyRequestsReducer
import app.requesteditems.dto.RequestedItemsPage
import app.state.ErrorState
import app.state.IdleState
import app.state.ItemsState
import app.state.LoadingState
import app.state4.CopyExternalState
import app.state4.FetchRequisitionsCountAction
import app.state4.InitAction
import app.state4.ReduxAction
import app.state4.ResetAction
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionDemoRepository
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionRepository
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import requests.MyRequestsState

class MyRequestsMiddlewareTest {

    private val demo = RequisitionDemoRepository(UseCaseDependencies(Dispatchers.Default, Dispatchers.IO))

    @Suppress("UNCHECKED_CAST")
    private fun storeWith(repository: RequisitionRepository): ReduxStore =
        ReduxStore(
            { state, action -> MyRequestsReducer()(state as MyRequestsState, action as ReduxAction) },
            listOf(FetchRequisitionsCountMiddleware(repository), InitMiddleware())
                as List<suspend (ReduxStore, Any, suspend (Any) -> Unit) -> Unit>,
            MyRequestsState(LoadingState, LoadingState),
        )

    /**
     * Reads the current state as MyRequestsState so the assertions stay short.
     */
    private val ReduxStore.myRequests get() = state.value as MyRequestsState

    @Test
    fun initialLoadShowsTheRequisitionCountAndTheSharedItemCount() = runBlocking {
        val store = storeWith(demo)

        // InitAction alone brings in the requisition count, which is 2 in the demo data.
        store.dispatch(InitAction)
        // The page holds one item but reports 7, and it is the 7 that becomes the requested-items
        // count.
        store.dispatch(CopyExternalState(ItemsState(RequestedItemsPage(listOf("item"), 7, 1))))

        assertEquals(ItemsState(2), store.myRequests.requisitionsCount)
        assertEquals(ItemsState(7), store.myRequests.myRequestedItemsCount)
    }

    @Test
    fun failedCountShowsTheErrorAndResetStartsOver() = runBlocking {
        val failure = IllegalStateException("offline")
        val store = storeWith(object : RequisitionRepository by demo {
            override suspend fun countRequisitions(): Result<Any?> = Result.failure(failure)
        })

        store.dispatch(FetchRequisitionsCountAction)
        assertEquals(ErrorState(failure), store.myRequests.requisitionsCount)

        // Putting the requested items into loading first shows that the idle value below comes
        // from the reset.
        store.dispatch(CopyExternalState(LoadingState))
        store.dispatch(ResetAction)
        // Reset clears both counts, then asks for the requisition count again, which fails again.
        assertEquals(MyRequestsState(ErrorState(failure), IdleState), store.myRequests)
    }
}
