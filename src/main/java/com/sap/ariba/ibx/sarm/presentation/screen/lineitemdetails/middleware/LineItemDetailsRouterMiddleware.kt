/*
 * Line item details middleware whose role is picked by an integer at construction. One instance
 * fetches a line item together with its first comment page, and the other logs actions. Both pass
 * each action down the rest of the chain before doing their own work. So the triggering action is
 * handled there before any result action that this middleware dispatches.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.middleware

import app.player.base.CommentPageFetchFailedAction
import app.player.base.CommentPageFetchSuccessAction
import app.player.base.DispatchAction
import app.player.base.FetchCommentPageAction
import app.player.base.FetchFailureAction
import app.player.base.FetchLineItemAction
import app.player.base.FetchSuccessAction
import app.player.base.InitialLoadAction
import app.player.base.LineItemDetailsAction
import app.player.base.PullToRefreshAction
import app.player.base.ReloadAction
import app.player.base.ShowMoreButtonClickedAction
import analytics.Logger2
import analytics.DevLogEvent
import analytics.PullToRefreshStartedEvent
import app.comments.CommentResult
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionRepository
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.coroutineScope
import logging.Logger3
import model.LineItemDetails

/**
 * Kind 0 fetches the line item details, any other kind reports every action to the analytics tracker.
 */
class LineItemDetailsRouterMiddleware(private val kind: Int, private val dependency: Any) :
    suspend (ReduxStore, LineItemDetailsAction, suspend (LineItemDetailsAction) -> Unit) -> Unit {

    /**
     * Any kind other than 0 selects logging, so kinds 1 and -1 behave the same, for example
     * LineItemDetailsRouterMiddleware(1, logger).
     */
    override suspend fun invoke(
        store: ReduxStore,
        action: LineItemDetailsAction,
        next: suspend (LineItemDetailsAction) -> Unit
    ) {
        // The kind decides the role and how dependency is cast. Kind 0 needs a
        // RequisitionRepository and any other kind needs an Logger2. A mismatch throws
        // ClassCastException at the first cast reached.
        when (kind) {
            // FetchSuccessAction needs both calls to succeed. getOrThrow inside mapCatching turns
            // a failed comment fetch into a failure of the whole chain. So an error from either
            // call ends as one FetchFailureAction holding a single exception.
            0 -> {
                // The request runs inside coroutineScope, so invoke returns only after the result
                // action has been dispatched.
                next(action)
                // Only FetchLineItemAction starts a request: the line item, then its first comments.
                // Its result comes back to the same store as a FetchSuccessAction or a FetchFailureAction.
                when (action) {
                    is FetchLineItemAction -> coroutineScope {
                        (dependency as RequisitionRepository)
                            .getLineItemDetails(action.requisitionId, action.lineItemId)
                            .mapCatching { lineItem ->
                                LineItemDetails(lineItem, (dependency as RequisitionRepository)
                                    .getLineItemComments(1, action.requisitionId, action.lineItemId).getOrThrow() as CommentResult)
                            }
                            .onSuccess { details -> store.dispatch(FetchSuccessAction(details)) }
                            .onFailure { exception -> store.dispatch(FetchFailureAction(listOf(exception))) }
                    }
                    else -> {
                        // No further processing here
                        Unit
                    }
                }
            }
            else -> {
                // Logging happens only after the rest of the chain has handled the action.
                next(action)
                // Every action reaching this branch is written to Logger3, including types the
                // switch below ignores.
                Logger3.e("Action: $action")
                // Each listed type sends one event to the Logger2, and a DispatchAction forwards
                // the event it carries. The cast sits inside each matched branch. An action that
                // falls to else therefore never casts dependency and cannot throw here, even with
                // the wrong dependency type.
                when (action) {
                    is InitialLoadAction -> (dependency as Logger2).log(DevLogEvent("InitialLoadAction"))
                    is FetchFailureAction -> (dependency as Logger2).log(DevLogEvent("LineItemFetchFailed"))
                    is FetchSuccessAction -> (dependency as Logger2).log(DevLogEvent("LineItemFetchSuccess"))
                    is FetchLineItemAction -> (dependency as Logger2).log(DevLogEvent("FetchLineItemDetails"))
                    is PullToRefreshAction ->
                        (dependency as Logger2).log(PullToRefreshStartedEvent.INSTANCE)
                    is ShowMoreButtonClickedAction ->
                        (dependency as Logger2).log(DevLogEvent("ShowMoreButtonClicked ${action.type}"))
                    is ReloadAction -> (dependency as Logger2).log(DevLogEvent("ReloadAction"))
                    is DispatchAction -> (dependency as Logger2).log(action.event)
                    is FetchCommentPageAction -> (dependency as Logger2).log(DevLogEvent("FetchCommentPage"))
                    is CommentPageFetchFailedAction -> (dependency as Logger2).log(DevLogEvent("CommentPageFetchedFailed"))
                    is CommentPageFetchSuccessAction -> (dependency as Logger2).log(DevLogEvent("CommentPageFetchedSuccess"))
                    else -> Unit
                }
            }
        }
    }
}
