/*
 * Middleware that forwards each action down the chain, then logs it through Logger3 and sends an
 * analytics event for a fixed set of action kinds; all other actions are only logged.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequests.middleware

import analytics.DevLogEvent
import analytics.FetchPurchaseRequestsSuccessEvent
import analytics.Logger2
import analytics.FetchRequisitionsFailedEvent
import app.state4.CopyExternalState
import app.state4.FetchRequisitionsCountAction
import app.state4.InitAction
import app.state4.RefreshAction
import app.state4.ReduxAction
import app.state4.RequisitionsCountFailed
import app.state4.ResetAction
import app.state4.ResumeAction
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import logging.Logger3

// Passes each action on, then reports the tracked ones to the analytics tracker.
class MyRequestsDynatraceMiddleware constructor(private val tracker: Logger2) :
    suspend (ReduxStore, ReduxAction, suspend (ReduxAction) -> Unit) -> Unit {

    override suspend fun invoke(store: ReduxStore, action: ReduxAction, next: suspend (ReduxAction) -> Unit) {
        // Forwarding first means logging runs only after the rest of the chain returns; if next
        // throws, nothing is logged or tracked.
        next(action)
        Logger3.e("Action: $action")
        // A when statement, so actions with no branch send no event; bare names match by equality,
        // while is-branches match any instance of the type.
        when (action) {
            FetchRequisitionsCountAction -> tracker.log(DevLogEvent("FetchRequisitionsCount"))
            InitAction -> tracker.log(DevLogEvent("InitialLoadAction"))
            ResumeAction -> tracker.log(DevLogEvent("PullToRefreshAction"))
            is RequisitionsCountFailed -> tracker.log(FetchRequisitionsFailedEvent)
            is RefreshAction -> tracker.log(FetchPurchaseRequestsSuccessEvent.INSTANCE)
            ResetAction -> tracker.log(DevLogEvent("ReloadAction"))
            is CopyExternalState -> tracker.log(DevLogEvent("CopyExternalState"))
        }
    }
}
