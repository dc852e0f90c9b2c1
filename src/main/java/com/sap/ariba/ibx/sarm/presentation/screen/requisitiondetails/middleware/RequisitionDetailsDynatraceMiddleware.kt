/*
 * Writes every comment-screen action to the log and turns it into an analytics event, after the
 * action has gone down the chain. Most action types become a DevLogEvent named after the type. A
 * LogEventAction passes on the event it carries, and FetchCommentPage records a tap on showing
 * more comments.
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
import analytics.Logger2
import analytics.DevLogEvent
import analytics.ShowMorePrCommentsTappedEvent
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import logging.Logger3
import redux.Middleware
import redux.SuspendHandler

class RequisitionDetailsDynatraceMiddleware(private val logger: Logger2) : Middleware {

    /**
     * RequisitionDetailsMiddleware dispatches a LogEventAction for each section it loads, so when
     * this middleware is in the same store chain, those section outcomes are logged through the
     * LogEventAction branch below.
     */
    override suspend fun invoke(store: ReduxStore, action: CommentAction, next: SuspendHandler) {
        // Call the next handler first.
        next(action)

        // Logs the action's string form for every action type, separately from the analytics
        // mapping below.
        Logger3.e("Action: $action")

        // --------------------------------------------------------------------
        // AnalyticsEvents
        // --------------------------------------------------------------------
        when (action) {
            is InitialLoadAction -> logger.log(DevLogEvent("InitialLoadAction"))
            is PullToRefreshAction -> logger.log(DevLogEvent("PullToRefreshAction"))
            is ReloadAction -> logger.log(DevLogEvent("ReloadAction"))

            is RequisitionDetailsSuccess -> logger.log(DevLogEvent("RequisitionDetailsSuccess"))

            is RequisitionDetailsFailed -> logger.log(DevLogEvent("RequisitionDetailsFailed"))
            is CommentPageFetchedSuccess -> logger.log(DevLogEvent("CommentPageFetchedSuccess"))
            is CommentPageFetchedFailed -> logger.log(DevLogEvent("CommentPageFetchedFailed"))
            is LogEventAction -> logger.log(action.logEvent)
            is FetchCommentPage -> logger.log(ShowMorePrCommentsTappedEvent.INSTANCE)
        }
    }
}
