/*
 * Drives the line-item comment paging middleware through a real store built on the demo repository
 * and the line-item reducer. Each test takes a fresh store from store(), dispatches actions, and
 * reads store.state as soon as dispatch returns. The assertions therefore rely on dispatch
 * finishing the middleware's fetch and the reducer's update before it returns. One test shows a
 * later page being appended; the other shows a first-page request being refused and a section
 * being toggled.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.middleware

import app.player.base.FetchCommentPageAction
import app.player.base.LineItemDetailsAction
import app.player.base.ShowMoreButtonClickedAction
import app.player.base.UseCaseDependencies
import app.reducers.Reducers
import app.state.EmptyState
import app.state.ErrorState
import app.state.ItemsState
import app.state.LoadingState
import app.state3.CommentScreenState
import app.state3.LineItemDetailsState
import app.state3.LineItemScreenState
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionDemoRepository
import com.sap.ariba.ibx.sarm.presentation.model.Section
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FetchLineItemCommentPageMiddlewareTest {

    /**
     * The cast lets the typed middleware list stand in for the store's function type; generic
     * types are erased, so a mismatch would only fail once a middleware is called.
     */
    @Suppress("UNCHECKED_CAST")
    private fun store() = ReduxStore(
        { state, action -> Reducers().reduceLineItem(state as LineItemDetailsState, action as LineItemDetailsAction) },
        listOf(FetchLineItemCommentPageMiddleware(RequisitionDemoRepository(UseCaseDependencies(Dispatchers.Default, Dispatchers.IO))))
            as List<suspend (ReduxStore, Any, suspend (Any) -> Unit) -> Unit>,
        LineItemDetailsState(
            LoadingState,
            LineItemScreenState(EmptyState, true, true),
            CommentScreenState(LoadingState, listOf("first"), 7, 1, false),
        ),
    )

    @Test
    fun furtherCommentPageIsAppended() = runBlocking {
        val store = store()

        // One comment is already held before this page 2 request, and three afterwards means the
        // page brought two and was appended rather than swapped in.
        store.dispatch(FetchCommentPageAction("requisition01", "line_item001", 2))

        val comments = (store.state.value as LineItemDetailsState).commentSection
        assertEquals(ItemsState(Unit), comments.commentPaging)
        assertEquals(3, comments.comments.size)
        assertEquals(2, comments.actualPageNumber)
        // A page shorter than five comments is the last one.
        assertTrue(comments.isCommentEndedReached)
    }

    @Test
    fun firstPageIsRefusedAndShowMoreOpensItsSection() = runBlocking {
        val store = store()

        // Asking for page 1 leaves the single held comment untouched and puts an error into
        // networkOperation instead.
        store.dispatch(FetchCommentPageAction("requisition01", "line_item001", 1))
        store.dispatch(ShowMoreButtonClickedAction(Section.ITEM_DETAILS))

        val state = store.state.value as LineItemDetailsState
        assertTrue(state.networkOperation is ErrorState)
        assertEquals(listOf("first"), state.commentSection.comments)
        // Both sections start collapsed; the tapped one opens, the other stays as it was.
        assertEquals(false, state.lineItemData.isItemDetailsClosed)
        assertTrue(state.lineItemData.isCostsClosed)
    }
}
