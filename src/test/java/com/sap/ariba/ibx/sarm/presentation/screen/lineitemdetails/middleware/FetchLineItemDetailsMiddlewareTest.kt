/*
 * Checks that a line item's details and its first comment page arrive together, in two ways. In
 * the first test the full middleware chain answers InitialLoadAction; in the second the router
 * middleware alone answers FetchLineItemAction. Both tests build their store on the demo
 * repository with the line-item reducer and a loading initial state, then assert on the state as
 * soon as dispatch returns. The first test also records the names of the analytics events the
 * chain logs.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.middleware

import analytics.AnalyticsEvent
import analytics.Logger2
import app.player.base.FetchLineItemAction
import app.player.base.InitialLoadAction
import app.player.base.LineItemDetailsAction
import app.player.base.UseCaseDependencies
import app.reducers.Reducers
import app.state.EmptyState
import app.state.ItemsState
import app.state.LineItemData
import app.state.LoadingState
import app.state3.CommentScreenState
import app.state3.LineItemDetailsState
import app.state3.LineItemScreenState
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionDemoRepository
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lineitem.LineItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FetchLineItemDetailsMiddlewareTest {

    @Test
    @Suppress("UNCHECKED_CAST")
    fun initialLoadFetchesTheLineItemAndItsFirstComments() = runBlocking {
        val repository = RequisitionDemoRepository(UseCaseDependencies(Dispatchers.Default, Dispatchers.IO))
        // Guarded by a lock because the middlewares work on the Default and IO dispatchers, so log
        // can be reached from threads other than the test's.
        val events = mutableListOf<String>()
        val logger = object : Logger2 {
            override fun log(logEvent: AnalyticsEvent) { synchronized(events) { events.add(logEvent.name) } }
        }
        // Middleware order is router, transformation, then the two fetchers; the router is built
        // here with 1 and the logger, unlike in the second test.
        val store = ReduxStore(
            { state, action -> Reducers().reduceLineItem(state as LineItemDetailsState, action as LineItemDetailsAction) },
            listOf(
                LineItemDetailsRouterMiddleware(1, logger),
                LineItemDetailsTransformationMiddleware(),
                FetchLineItemDetailsMiddleware(repository),
                FetchLineItemCommentPageMiddleware(repository),
            ) as List<suspend (ReduxStore, Any, suspend (Any) -> Unit) -> Unit>,
            LineItemDetailsState(LoadingState, LineItemScreenState(EmptyState, true, true), CommentScreenState(LoadingState, emptyList(), 0, 0, false)),
        )

        store.dispatch(InitialLoadAction("requisition01", "line_item001"))
        val state = store.state.value as LineItemDetailsState
        assertEquals(ItemsState(Unit), state.networkOperation)
        // The details sit inside a LineItemData whose payload is the LineItem; because of the star
        // projection, the payload needs its own cast.
        val lineItem = (state.lineItemData.lineItemDetails as LineItemData<*>).data as LineItem
        assertEquals("line_item001", lineItem.lineItemInfo.lineItemGuid)
        assertEquals(2, state.commentSection.comments.size)
        // containsAll ignores order and extra events, so only the presence of these three names is
        // checked.
        assertTrue(events.containsAll(listOf("InitialLoadAction", "fetchLineItemDetailsSuccess", "LineItemFetchSuccess")))
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun theRoutersFetchKindDeliversTheLineItemWithItsFirstComments() = runBlocking {
        val repository = RequisitionDemoRepository(UseCaseDependencies(Dispatchers.Default, Dispatchers.IO))
        val store = ReduxStore(
            { state, action -> Reducers().reduceLineItem(state as LineItemDetailsState, action as LineItemDetailsAction) },
            listOf(LineItemDetailsRouterMiddleware(0, repository)) as List<suspend (ReduxStore, Any, suspend (Any) -> Unit) -> Unit>,
            LineItemDetailsState(LoadingState, LineItemScreenState(EmptyState, true, true), CommentScreenState(LoadingState, emptyList(), 0, 0, false)),
        )

        store.dispatch(FetchLineItemAction("requisition01", "line_item001"))
        val state = store.state.value as LineItemDetailsState
        assertEquals(ItemsState(Unit), state.networkOperation)
        assertEquals("line_item001", ((state.lineItemData.lineItemDetails as LineItemData<*>).data as LineItem).lineItemInfo.lineItemGuid)
        assertEquals(2, state.commentSection.comments.size)
    }
}
