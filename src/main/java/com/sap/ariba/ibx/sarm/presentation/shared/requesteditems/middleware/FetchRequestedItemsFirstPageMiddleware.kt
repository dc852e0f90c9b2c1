/*
 * Reacts to the three load actions by fetching page 1 of the user's requested items from the
 * repository. It then dispatches the outcome back into the store as RequestedItemsSuccess or
 * RequestedItemsFailed. It runs as a store middleware: the action is handed down the chain first,
 * and the fetch happens afterwards.
 */
package com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.middleware

import app.items.Action
import app.items.FetchMyRequestedItemsAction
import app.items.PullToRefreshAction
import app.items.ReloadMyRequestedItemsAction
import app.items.RequestedItemsFailed
import app.items.RequestedItemsSuccess
import app.requesteditems.dto.RequestedItemsPage
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionRepository
import com.sap.ariba.ibx.sarm.redux.ReduxStore

class FetchRequestedItemsFirstPageMiddleware(private val repository: RequisitionRepository) :
    suspend (ReduxStore, Action, suspend (Action) -> Unit) -> Unit {

    override suspend fun invoke(store: ReduxStore, action: Action, next: suspend (Action) -> Unit) {
        next(action)
        // Result actions dispatched below come back through this same middleware, and returning
        // here makes sure they never start another fetch.
        if (action is RequestedItemsFailed || action is RequestedItemsSuccess) {
            return
        }

        when (action) {
            ReloadMyRequestedItemsAction, PullToRefreshAction, FetchMyRequestedItemsAction -> {
                // Only the first page is loaded here
                val results = repository.getMyRequestedItems(1)
                if (results.isSuccess){
                    store.dispatch(RequestedItemsSuccess(results.getOrThrow() as RequestedItemsPage))
                }
                // On success exceptionOrNull is null, so only one of the two results is dispatched
                // per fetch.
                val exception = results.exceptionOrNull()
                exception?.let { store.dispatch(RequestedItemsFailed(exception)) }
            }
            // The result actions returned above.
            else -> Unit
        }
    }
}
