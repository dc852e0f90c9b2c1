/*
 * Drives the requisitions list reducer and its two middlewares over the demo repository through
 * one ReduxStore. It checks the first load, a further page and pull-to-refresh in sequence, so
 * each step's expected state depends on the one before.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitions.middleware

import app.player.base.UseCaseDependencies
import app.reducers.RequisitionsReducer
import app.requisition.list.RequisitionsState
import app.requisition.state.Action
import app.requisition.state.FetchRequisitionsAction
import app.requisition.state.InitialLoadAction
import app.requisition.state.PullToRefreshAction
import app.state.ItemsState
import app.state.LoadingState
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionDemoRepository
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class RequisitionsMiddlewareTest {

    @Test
    @Suppress("UNCHECKED_CAST")
    fun listLoadsPagesAppendsAndRefreshStartsOver() = runBlocking {
        val repository = RequisitionDemoRepository(UseCaseDependencies(Dispatchers.Default, Dispatchers.IO))
        val store = ReduxStore(
            { state, action -> RequisitionsReducer()(state as RequisitionsState, action as Action) },
            listOf(FetchRequisitionsMiddleware(repository), RequisitionsMiddleware())
                as List<suspend (ReduxStore, Any, suspend (Any) -> Unit) -> Unit>,
            RequisitionsState(emptyList(), LoadingState, 0, false),
        )
        // A lambda rather than a snapshot: each call reads the current state.
        val list = { store.state.value as RequisitionsState }

        store.dispatch(InitialLoadAction)
        // The demo's first page holds these two requisitions, and the list is marked as at its end
        // straight away.
        assertEquals(listOf("PR4540327", "PR12893524"), list().requisitions.map { it.purchaseRequisitionId })
        assertEquals(ItemsState(Unit), list().networkOperation)
        assertEquals(true, list().isEndReached)

        // An explicit request for page 2 still appends, even though isEndReached is true: 2 + 2 =
        // 4.
        store.dispatch(FetchRequisitionsAction(2))
        assertEquals(4, list().requisitions.size)

        // Refresh drops the appended page and loads from the start again, back to 2.
        store.dispatch(PullToRefreshAction)
        assertEquals(2, list().requisitions.size)
    }
}
