package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems.middleware

import actions.Action
import actions.FetchFailureAction
import actions.FetchSuccessAction
import actions.LoadPageAction
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionRepository
import com.sap.ariba.ibx.sarm.redux.ReduxStore

class FetchMyRequestedItemsMiddleware(private val requisitionRepository: RequisitionRepository) :
  suspend (ReduxStore, Action, suspend (Action) -> Unit) -> Unit {
  override suspend operator fun invoke(store: ReduxStore, action: Action, next: suspend (Action) -> Unit) {
    // Forwarded first so LoadPageAction reaches the reducer before the fetch result is dispatched.
    next.invoke(action)

    when (action) {
      is LoadPageAction -> {
        val result = requisitionRepository.getMyRequestedItems(action.page)

        // A Result is either success or failure, so exactly one of the two actions is dispatched
        // per load.
        if (result.isSuccess) {
          val data = result.getOrThrow()
          store.dispatch(FetchSuccessAction(data))
        }

        result.exceptionOrNull()?.let {
          store.dispatch(FetchFailureAction(it))
        }
      }

      else -> Unit
    }
  }
}
