/*
 * Middleware that passes each action down the chain and then handles LoadPageAction by fetching
 * that page from the repository. On success it dispatches PageLoadedAction with the page, and on
 * failure it dispatches SetNetworkOperationAction carrying the exception.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems.middleware

import app.requesteditems.LoadPageAction
import app.requesteditems.MyRequestedItemsAction as Action
import app.requesteditems.PageLoadedAction
import app.requesteditems.SetNetworkOperationAction
import app.requesteditems.dto.RequestedItemsPage
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionRepository
import com.sap.ariba.ibx.sarm.redux.ReduxStore

class FetchMyRequestedItemsMiddleware(private val requisitionRepository: RequisitionRepository) :
  suspend (ReduxStore, Action, suspend (Action) -> Unit) -> Unit {
  override suspend operator fun invoke(store: ReduxStore, action: Action, next: suspend (Action) -> Unit) {
    // The action is forwarded first, so the rest of the chain sees LoadPageAction before the fetch
    // starts.
    next.invoke(action)

    when (action) {
      is LoadPageAction -> {
        val result = requisitionRepository.getMyRequestedItems(action.page)

        if (result.isSuccess) {
          val data = result.getOrThrow()
          store.dispatch(PageLoadedAction(data as RequestedItemsPage))
        }

        // This is non-null only on failure, and the single exception is wrapped in a list.
        result.exceptionOrNull()?.let {
          store.dispatch(SetNetworkOperationAction(listOf(it)))
        }
      }

      else -> Unit
    }
  }
}
