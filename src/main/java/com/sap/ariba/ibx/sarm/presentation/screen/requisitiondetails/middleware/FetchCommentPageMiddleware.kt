/*
 * Loads later pages of a requisition's header comments when a FetchCommentPage action arrives,
 * then reports the outcome back to the store. Each action is passed down the chain first, and
 * every other action type does nothing here. A page number of 1 or less is refused with a
 * CommentPageFetchedFailed. A larger page goes to the repository, and its Result becomes a
 * CommentPageFetchedSuccess or a CommentPageFetchedFailed.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails.middleware

import app.comment.state.CommentAction
import app.comment.state.CommentPageFetchedFailed
import app.comment.state.CommentPageFetchedSuccess
import app.comment.state.FetchCommentPage
import app.comment.state.InitialLoadAction
import app.comment.state.LogEventAction
import app.comment.state.PullToRefreshAction
import app.comment.state.ReloadAction
import app.comment.state.RequisitionDetailsFailed
import app.comment.state.RequisitionDetailsSuccess
import app.comments.CommentResult
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionRepository
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import redux.Middleware
import redux.SuspendHandler

class FetchCommentPageMiddleware(
    private val repository: RequisitionRepository
) : Middleware {

    override suspend fun invoke(store: ReduxStore, action: CommentAction, next: SuspendHandler) {
        // Forwarding first lets the handlers after this one see FetchCommentPage before its result
        // action is dispatched.
        next(action)

        when (action) {
            // Ignore & early return for these actions
            is InitialLoadAction,
            is PullToRefreshAction,
            is ReloadAction,
            is RequisitionDetailsSuccess,
            is RequisitionDetailsFailed,
            is LogEventAction,
            is CommentPageFetchedFailed,
            is CommentPageFetchedSuccess,
            -> {}

            is FetchCommentPage -> {
                val pageNumber: Int = action.pageNumber
                // Page 1 is loaded together with the requisition details, so only later pages are
                // fetched here; for example 0 or 1 fails at once with no repository call, while 2
                // goes ahead.
                if (pageNumber <= 1) {
                    store.dispatch(CommentPageFetchedFailed(IllegalArgumentException("Page number must be greater then 1")))
                    return
                }

                repository
                    .getRequisitionHeaderComments(action.requisitionId, pageNumber)
                    .onSuccess { response ->
                        store.dispatch(CommentPageFetchedSuccess(response as CommentResult))
                    }
                    .onFailure { throwable ->
                        store.dispatch(CommentPageFetchedFailed(throwable))
                    }
            }
        }
    }
}
