/*
 * Runs FetchRequestedItemsFirstPageMiddleware with the requested-items reducer. It uses the demo
 * repository to check the first page, then a repository whose requested-items call fails to check
 * the error state.
 */
package com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.middleware

import app.items.Action
import app.items.FetchMyRequestedItemsAction
import app.items.PullToRefreshAction
import app.player.base.UseCaseDependencies
import app.reducers.MyRequestedItemsStateReducer
import app.requesteditems.dto.RequestedItemsPage
import app.state.ErrorState
import app.state.ItemsState
import app.state.LoadingState
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionDemoRepository
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionRepository
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import paging.RequestedItemsFirstPageState

class FetchRequestedItemsFirstPageMiddlewareTest {

    /**
     * The demo repository is shared; the failing case delegates every other call to it.
     */
    private val demo = RequisitionDemoRepository(UseCaseDependencies(Dispatchers.Default, Dispatchers.IO))

    /**
     * The state starts as LoadingState, so whatever the assertions see was put there by the
     * middleware's follow-up action.
     */
    @Suppress("UNCHECKED_CAST")
    private fun storeWith(repository: RequisitionRepository) = ReduxStore(
        { state, action -> MyRequestedItemsStateReducer()(state as RequestedItemsFirstPageState, action as Action) },
        listOf(FetchRequestedItemsFirstPageMiddleware(repository)) as List<suspend (ReduxStore, Any, suspend (Any) -> Unit) -> Unit>,
        RequestedItemsFirstPageState(LoadingState),
    )

    @Test
    fun homeShowsTheFirstPageOfRequestedItems() = runBlocking {
        val store = storeWith(demo)

        store.dispatch(FetchMyRequestedItemsAction)

        val items = (store.state.value as RequestedItemsFirstPageState).requestedItems as ItemsState<*>
        val page = items.items as RequestedItemsPage
        // The first page is numbered 1 and holds the 4 demo items.
        assertEquals(1, page.pageNumber)
        assertEquals(4, page.items.size)
    }

    @Test
    fun failedPullToRefreshShowsTheError() = runBlocking {
        val failure = IllegalStateException("offline")
        // Kotlin class delegation: only getMyRequestedItems is overridden, and it returns a
        // failure wrapping the same exception the assertion compares against.
        val store = storeWith(object : RequisitionRepository by demo {
            override suspend fun getMyRequestedItems(params: Int): Result<Any?> = Result.failure(failure)
        })

        // Pull-to-refresh leads to the same first-page fetch, so the failure shows as ErrorState
        // holding that exception.
        store.dispatch(PullToRefreshAction)

        assertEquals(ErrorState(failure), (store.state.value as RequestedItemsFirstPageState).requestedItems)
    }
}
