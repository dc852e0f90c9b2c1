/*
 * Maps requested-items actions to analytics events after passing each action down the middleware
 * chain. The three load triggers and the two results each log one event to reporter. Every action,
 * whatever its type, is also written to Logger3.
 */
package com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.middleware

import app.items.Action
import app.items.FetchMyRequestedItemsAction
import app.items.PullToRefreshAction
import app.items.ReloadMyRequestedItemsAction
import app.items.RequestedItemsFailed
import app.items.RequestedItemsSuccess
import analytics.Logger2
import analytics.DevLogEvent
import analytics.FetchRequestedItemsFailEvent
import analytics.FetchRequestedItemsSuccessEvent
import analytics.PullToRefreshOnHomeEvent
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import logging.Logger3

/**
 * RequestedItemsDynatraceMiddleware handles Dynatrace/logging events for requested items actions
 */
class RequestedItemsDynatraceMiddleware(
    private    val reporter: Logger2
) : suspend (ReduxStore, Action, suspend (Action) -> Unit) -> Unit {
    override suspend fun invoke(store: ReduxStore, action: Action, next: suspend (Action) -> Unit) {
        // next runs first, so each event is logged only after the rest of the chain has returned.
        next(action)
        Logger3.e("Action: $action")

        when (action) {
            // Fetch and reload log a DevLogEvent with a fixed name, while pull-to-refresh uses its
            // own event instance.
            FetchMyRequestedItemsAction -> reporter.log(DevLogEvent("FetchMyRequestedItems"))
            ReloadMyRequestedItemsAction -> reporter.log(DevLogEvent("ReloadMyRequestedItems"))
            PullToRefreshAction -> reporter.log(PullToRefreshOnHomeEvent.INSTANCE)

            else -> {
                // A when without a subject is used here because the results are classes matched
                // with is, and any other action logs nothing beyond the Logger3 line.
                when {
                    action is RequestedItemsFailed -> reporter.log(FetchRequestedItemsFailEvent.INSTANCE)
                    action is RequestedItemsSuccess -> reporter.log(FetchRequestedItemsSuccessEvent.INSTANCE)
                }
            }
        }
    }
}
