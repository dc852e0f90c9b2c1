package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.middleware

import actions.CommentPageFetchFailedAction
import actions.CommentPageFetchSuccessAction
import actions.DispatchAction
import actions.FetchCommentPageAction
import actions.FetchFailureAction
import actions.FetchLineItemAction
import actions.FetchSuccessAction
import actions.InitialLoadAction
import actions.LineItemDetailsAction
import actions.PullToRefreshAction
import actions.ReloadAction
import actions.ShowMoreButtonClickedAction
import analytics.AnalyticsTracker
import analytics.DevLogEvent
import analytics.PullToRefreshStartedEvent
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionRepository
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.coroutineScope
import logging.Logger3

/**
 * Kind 0 fetches the line item details, any other kind reports every action to the analytics tracker.
 */
class LineItemDetailsRouterMiddleware(private val kind: Int, private val dependency: Any) :
    suspend (ReduxStore, LineItemDetailsAction, suspend (LineItemDetailsAction) -> Unit) -> Unit {

    override suspend fun invoke(
        store: ReduxStore,
        action: LineItemDetailsAction,
        next: suspend (LineItemDetailsAction) -> Unit
    ) {
        // The kind decides the role and how dependency is cast. Kind 0 needs a
        // RequisitionRepository and any other kind needs an AnalyticsTracker. A mismatch throws
        // ClassCastException at the first cast reached.
        when (kind) {
            0 -> {
                // The action is forwarded before the fetch, so the store handles it before the
                // result action that follows.
                next(action)
                // Only FetchLineItemAction starts a request. Its result comes back to the same
                // store as a FetchSuccessAction or a FetchFailureAction.
                when (action) {
                    is FetchLineItemAction -> coroutineScope {
                        (dependency as RequisitionRepository)
                            .getLineItemDetails(action.requisitionId, action.lineItemId)
                            .onSuccess { details -> store.dispatch(FetchSuccessAction(details)) }
                            .onFailure { exception -> store.dispatch(FetchFailureAction(exception)) }
                    }
                    else -> {
                        // No further processing here
                        Unit
                    }
                }
            }
            else -> {
                // The tracker records an action only after it has gone down the rest of the chain.
                next(action)
                Logger3.e("Action: $action")
                // An action with no branch here is still logged by Logger3 but sends nothing to
                // the tracker.
                when (action) {
                    is InitialLoadAction -> (dependency as AnalyticsTracker).log(DevLogEvent("InitialLoadAction"))
                    is FetchFailureAction -> (dependency as AnalyticsTracker).log(DevLogEvent("LineItemFetchFailed"))
                    is FetchSuccessAction -> (dependency as AnalyticsTracker).log(DevLogEvent("LineItemFetchSuccess"))
                    is FetchLineItemAction -> (dependency as AnalyticsTracker).log(DevLogEvent("FetchLineItemDetails"))
                    is PullToRefreshAction ->
                        (dependency as AnalyticsTracker).log(PullToRefreshStartedEvent)
                    is ShowMoreButtonClickedAction ->
                        (dependency as AnalyticsTracker).log(DevLogEvent("ShowMoreButtonClicked ${action.pageNumber}"))
                    is ReloadAction -> (dependency as AnalyticsTracker).log(DevLogEvent("ReloadAction"))
                    is DispatchAction -> (dependency as AnalyticsTracker).log(action.event)
                    is FetchCommentPageAction -> (dependency as AnalyticsTracker).log(DevLogEvent("FetchCommentPage"))
                    is CommentPageFetchFailedAction -> (dependency as AnalyticsTracker).log(DevLogEvent("CommentPageFetchedFailed"))
                    is CommentPageFetchSuccessAction -> (dependency as AnalyticsTracker).log(DevLogEvent("CommentPageFetchedSuccess"))
                    else -> Unit
                }
            }
        }
    }
}
