package com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.middleware

import app.items.Action
import app.items.FetchMyRequestedItemsAction
import app.items.PullToRefreshAction
import app.items.ReloadMyRequestedItemsAction
import app.items.RequestedItemsFailed
import app.items.RequestedItemsSuccess
import analytics.AnalyticsReporter
import analytics.DevLogEvent
import analytics.FetchRequestedItemsFailEvent
import analytics.FetchRequestedItemsSuccessEvent
import analytics.PullToRefreshOnHomeEvent
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import logging.AppLogger

/**
 * RequestedItemsDynatraceMiddleware handles Dynatrace/logging events for requested items actions
 */
class RequestedItemsDynatraceMiddleware(
    private    val reporter: AnalyticsReporter
) : suspend (ReduxStore, Action, suspend (Action) -> Unit) -> Unit {
    /**
     * next runs first, so events are reported after the rest of the chain has handled the action.
     */
    override suspend fun invoke(store: ReduxStore, action: Action, next: suspend (Action) -> Unit) {
        next(action)
        // Every action reaching this middleware is logged at error level, not only requested-items
        // actions.
        AppLogger.logger.e("Action: $action")

        when (action) {
            FetchMyRequestedItemsAction -> reporter.log(DevLogEvent(name = "FetchMyRequestedItems"))
            ReloadMyRequestedItemsAction -> reporter.log(DevLogEvent(name = "ReloadMyRequestedItems"))
            PullToRefreshAction -> reporter.log(PullToRefreshOnHomeEvent)

            else -> {
                // The result actions carry data, so they are matched by type. Any other action
                // reports nothing.
                when {
                    action is RequestedItemsFailed -> reporter.log(FetchRequestedItemsFailEvent)
                    action is RequestedItemsSuccess -> reporter.log(FetchRequestedItemsSuccessEvent)
                }
            }
        }
    }
}
