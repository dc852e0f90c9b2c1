/*
 * Runs the requested-items paging middleware against the demo repository, in a store built on the
 * requested-items reducer that starts empty on page 0. Two page loads append to each other. A
 * first page handed in from elsewhere with SetExternalStateAction then replaces everything already
 * loaded.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems.middleware

import app.player.base.UseCaseDependencies
import app.reducers.MyRequestedItemsReducer
import app.requesteditems.LoadPageAction
import app.requesteditems.MyRequestedItemsAction
import app.requesteditems.MyRequestedItemsState
import app.requesteditems.SetExternalStateAction
import app.requesteditems.dto.RequestedItemsPage
import app.state.ItemsState
import app.state.LoadingState
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionDemoRepository
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class FetchMyRequestedItemsMiddlewareTest {

    @Test
    @Suppress("UNCHECKED_CAST")
    fun pagesAppendAndTheFirstPageFromHomeReplacesThem() = runBlocking {
        val repository = RequisitionDemoRepository(UseCaseDependencies(Dispatchers.Default, Dispatchers.IO))
        // A fresh store per test; the cast only fits the middleware list to the store's function
        // type.
        val store = ReduxStore(
            { state, action -> MyRequestedItemsReducer()(state as MyRequestedItemsState, action as MyRequestedItemsAction) },
            listOf(FetchMyRequestedItemsMiddleware(repository)) as List<suspend (ReduxStore, Any, suspend (Any) -> Unit) -> Unit>,
            MyRequestedItemsState(emptyList(), LoadingState, 0, false),
        )

        // Both pages are fetched in turn, and together they leave eight items with the page number
        // at 2.
        store.dispatch(LoadPageAction(1))
        store.dispatch(LoadPageAction(2))

        var state = store.state.value as MyRequestedItemsState
        assertEquals(8, state.myRequestedItems.size)
        assertEquals(2, state.actualPageNumber)
        // Fewer than 20 items on the last page: nothing more to load.
        assertEquals(true, state.isEndReached)

        // A first page of 20 items, 0 to 19: the 8 loaded items are dropped rather than added to,
        // and a full page means more may follow.
        store.dispatch(SetExternalStateAction(ItemsState(RequestedItemsPage(List(20) { it }, 40, 1))))

        state = store.state.value as MyRequestedItemsState
        assertEquals(20, state.myRequestedItems.size)
        assertEquals(false, state.isEndReached)
    }
}
