/*
 * Logging middleware that passes each action down the chain first, then writes every action to
 * Logger3.e. It also sends a matching Logger2 event for page loads, loaded pages, network failures
 * and external-state copies, and ignores other actions.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems.middleware

import app.requesteditems.LoadPageAction
import app.requesteditems.MyRequestedItemsAction as Action
import app.requesteditems.PageLoadedAction
import app.requesteditems.SetExternalStateAction
import app.requesteditems.SetNetworkOperationAction
import analytics.DevLogEvent
import analytics.FetchRequestedItemsFailEvent
import analytics.FetchRequestedItemsSuccessEvent
import analytics.Logger2
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import logging.Logger3

class MyRequestedItemsDynatraceMiddleware(private val logger: Logger2) :
  suspend (ReduxStore, Action, suspend (Action) -> Unit) -> Unit {
  override suspend operator fun invoke(store: ReduxStore, action: Action, next: suspend (Action) -> Unit) {
    // Logging comes after forwarding, so every event describes an action the chain has already
    // received.
    next.invoke(action)

    Logger3.e("Action: $action")
    when (action) {
      is LoadPageAction -> {
        // The requested page number is put into the dev log text.
        logger.log(DevLogEvent("FetchMyRequestedItems ${action.page}"))
      }

      is PageLoadedAction -> {
        logger.log(FetchRequestedItemsSuccessEvent.INSTANCE)
      }

      is SetNetworkOperationAction -> {
        logger.log(FetchRequestedItemsFailEvent.INSTANCE)
      }

      is SetExternalStateAction -> {
        logger.log(DevLogEvent("CopyExternalState"))
      }

      else -> Unit
    }
  }
}
