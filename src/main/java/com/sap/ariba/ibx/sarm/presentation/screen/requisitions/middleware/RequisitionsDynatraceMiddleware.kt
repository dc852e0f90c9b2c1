/*
 * Forwards each action, writes it to Logger3 and sends a telemetry event through Logger2 for the
 * four trigger actions and the two results. A fetch event includes the page offset, so offset 1
 * gives "FetchRequisitions 1". Any other action reaches Logger3 only.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitions.middleware

import app.requisition.state.Action
import app.requisition.state.Failed
import app.requisition.state.FetchRequisitionsAction
import app.requisition.state.InitialLoadAction
import app.requisition.state.PullToRefreshAction
import app.requisition.state.ReloadRequisitionsAction
import app.requisition.state.Success
import analytics.Logger2
import analytics.DevLogEvent
import analytics.FetchPurchaseRequestsSuccessEvent
import analytics.FetchRequisitionsFailedEvent
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import logging.Logger3

class RequisitionsDynatraceMiddleware(private val telemetry: Logger2) :
    suspend (ReduxStore, Action, suspend (Action) -> Unit) -> Unit {
    override suspend fun invoke(store: ReduxStore, action: Action, next: suspend (Action) -> Unit) {
        next(action)
        // Every action is written here, including those the when below ignores.
        Logger3.e("Action: $action")
        // The three trigger actions are matched by equality, and the fetch and result actions by
        // type.
        when (action) {
            is FetchRequisitionsAction -> {
                telemetry.log(DevLogEvent("FetchRequisitions ${action.offset}"))
            }

            InitialLoadAction -> {
                telemetry.log(DevLogEvent("InitialLoadAction"))
            }

            ReloadRequisitionsAction -> {
                telemetry.log(DevLogEvent("ReloadRequisitions"))
            }

            PullToRefreshAction -> {
                telemetry.log(DevLogEvent("PullToRefreshAction"))
            }

            is Failed -> {
                telemetry.log(FetchRequisitionsFailedEvent)
            }

            is Success -> {
                telemetry.log(FetchPurchaseRequestsSuccessEvent.INSTANCE)
            }

            else -> {}
        }

    }
}
