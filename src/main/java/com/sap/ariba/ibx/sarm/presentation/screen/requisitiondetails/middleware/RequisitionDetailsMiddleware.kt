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
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionRepository
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.coroutineScope
import redux.Middleware
import redux.SuspendHandler

/**
 * Loads requisition details on initial load, pull-to-refresh and reload, then dispatches the
 * result.
 */
class RequisitionDetailsMiddleware(private val repository: RequisitionRepository) : Middleware {

    override suspend fun invoke(store: ReduxStore, action: CommentAction, next: SuspendHandler) {
        // Call the next handler first.
        next(action)

        // Result actions fall into the ignored branch. Because of that, dispatching
        // RequisitionDetailsSuccess or RequisitionDetailsFailed never starts another fetch.
        when (action) {
            is InitialLoadAction -> fetchRequisitionDetails(store, action.requisitionId)
            is PullToRefreshAction -> fetchRequisitionDetails(store, action.requisitionId)
            is ReloadAction -> fetchRequisitionDetails(store, action.requisitionId)

            // Ignore & early return for these actions
            is RequisitionDetailsSuccess,
            is RequisitionDetailsFailed,
            is LogEventAction,
            is FetchCommentPage,
            is CommentPageFetchedFailed,
            is CommentPageFetchedSuccess,
            -> {}
        }
    }

    // Loads the requisition and dispatches the outcome to the store.
    suspend fun fetchRequisitionDetails(store: ReduxStore, requisitionId: String) {
        // The call suspends until the repository returns and the outcome has been dispatched.
        coroutineScope {
            repository
                .getRequisitionDetails(requisitionId)
                .onSuccess { details ->
                    store.dispatch(RequisitionDetailsSuccess(details))
                }
                .onFailure { throwable ->
                    store.dispatch(RequisitionDetailsFailed(throwable))
                }
        }
    }
}
