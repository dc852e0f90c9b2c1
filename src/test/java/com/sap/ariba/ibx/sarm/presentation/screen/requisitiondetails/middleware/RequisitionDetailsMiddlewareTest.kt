/*
 * Runs the requisition-details and comment-paging middlewares against the demo repository through
 * a ReduxStore. Most tests use a reducer that appends every action to a list, so the state records
 * the dispatched action followed by any follow-up actions the middlewares dispatch. The last test
 * uses the real RequisitionDetailsReducer instead, to check how a fetched comment page merges into
 * loaded details. Each test reads the state as soon as dispatch returns, which expects every
 * follow-up dispatch to have finished by then.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails.middleware

import app.comment.state.CommentAction
import app.comment.state.CommentPageFetchedFailed
import app.comment.state.CommentPageFetchedSuccess
import app.comment.state.FetchCommentPage
import app.comment.state.InitialLoadAction
import app.comment.state.RequisitionDetailsFailed
import app.comment.state.RequisitionDetailsSuccess
import app.player.base.UseCaseDependencies
import app.reducers.RequisitionDetailsReducer
import app.requisition.RequisitionDetailsState
import app.requisition.dto.RequisitionDetailsDto
import app.state.EmptyState
import app.state.ItemsState
import app.state.LineItemData
import app.state.LoadingState
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionDemoRepository
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RequisitionDetailsMiddlewareTest {

    /**
     * Both middlewares share one demo repository. The unchecked cast is needed because the store
     * takes plain suspend lambdas. The default reducer casts the state to a list and appends the
     * action. With the default empty initial state, the state after a dispatch is therefore
     * [action, follow-ups...].
     */
    @Suppress("UNCHECKED_CAST")
    private fun store(reducer: (Any, Any) -> Any = { state, action -> (state as List<*>) + action }, initial: Any = emptyList<Any>()) = ReduxStore(
        reducer,
        RequisitionDemoRepository(UseCaseDependencies(Dispatchers.Default, Dispatchers.IO)).let {
            // The chain runs from the last middleware in the list, as ReduxStoreTest shows, so
            // RequisitionDetailsMiddleware sees each action before FetchCommentPageMiddleware.
            listOf(FetchCommentPageMiddleware(it), RequisitionDetailsMiddleware(it))
        }
            as List<suspend (ReduxStore, Any, suspend (Any) -> Unit) -> Unit>,
        initial,
    )

    @Test
    fun detailsJoinHeaderItemsAndFirstCommentPage() = runBlocking {
        val store = store()

        store.dispatch(InitialLoadAction("requisition01"))

        // single() also asserts that the load produced exactly one success action.
        val details = (store.state.value as List<*>).filterIsInstance<RequisitionDetailsSuccess>().single().data
        assertEquals("PR4540327", details.requisitionHeader.purchaseRequisitionId)
        assertEquals(2, details.lineItems.size)
        // Two comments with the end flag set means the first comment page of requisition01 already
        // held every comment.
        assertEquals(2, details.commentCount)
        assertTrue(details.isCommentEndedReached)
    }

    @Test
    fun unknownRequisitionFailsWithEveryMissingSection() = runBlocking {
        val store = store()

        store.dispatch(InitialLoadAction("unknown"))

        val actions = store.state.value as List<*>
        // A load with missing sections produces no success action, only the single failure checked
        // below.
        assertTrue(actions.none { it is RequisitionDetailsSuccess })
        // Header, shipping address, billing and line items fail; the shared comments do not.
        assertEquals(4, actions.filterIsInstance<RequisitionDetailsFailed>().single().errors.size)
    }

    @Test
    fun commentPagingStartsAtThePageAfterTheFirst() = runBlocking {
        val store = store()

        // Asking for page 1 is rejected. actions[0] is this request and actions[1] its follow-up,
        // which must be a failure, so paging is expected to start at page 2.
        store.dispatch(FetchCommentPage("requisition01", 1))
        store.dispatch(FetchCommentPage("requisition01", 2))

        val actions = store.state.value as List<*>
        assertTrue(actions[1] is CommentPageFetchedFailed)
        // The last action is the follow-up to the page-2 request.
        val page = (actions.last() as CommentPageFetchedSuccess).result
        assertEquals(2, page.pageNumber)
        assertEquals(2, page.list.size)
    }

    @Test
    fun aFurtherCommentPageIsAppendedToTheLoadedDetails() = runBlocking {
        // Here the state is a real RequisitionDetailsState, starting from EmptyState and two
        // LoadingState values, so the reducer folds the later comment page into the details loaded
        // first.
        val store = store(
            { state, action -> RequisitionDetailsReducer()(state as RequisitionDetailsState, action as CommentAction) },
            RequisitionDetailsState(EmptyState, LoadingState, LoadingState),
        )

        store.dispatch(InitialLoadAction("requisition02"))
        store.dispatch(FetchCommentPage("requisition02", 2))

        val state = store.state.value as RequisitionDetailsState
        // ItemsState(Unit) shows that the page fetch finished rather than staying in a loading
        // state.
        assertEquals(ItemsState(Unit), state.networkOperation)
        val details = (state.requisitionDetails as LineItemData<*>).data as RequisitionDetailsDto
        assertEquals("PR12893524", details.requisitionHeader.purchaseRequisitionId)
        // Four comments: those that came with the details plus those from page 2, and after that
        // page the end is reached.
        assertEquals(4, details.comments.size)
        assertTrue(details.isCommentEndedReached)
    }
}
