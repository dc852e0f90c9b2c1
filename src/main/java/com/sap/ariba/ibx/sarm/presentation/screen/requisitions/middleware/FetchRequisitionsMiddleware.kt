/*
 * Forwards each action down the chain and then, for a FetchRequisitionsAction, loads requisitions
 * at its offset from the repository. It dispatches Success with the loaded value or Failed with
 * the error back through the store. Results and the three load triggers return early, so actions
 * this middleware dispatches itself never start another load.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitions.middleware

import app.requisition.dto.CardStyles
import app.requisition.state.Action
import app.requisition.state.Failed
import app.requisition.state.FetchRequisitionsAction
import app.requisition.state.InitialLoadAction
import app.requisition.state.PullToRefreshAction
import app.requisition.state.ReloadRequisitionsAction
import app.requisition.state.Success
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionRepository
import com.sap.ariba.ibx.sarm.redux.ReduxStore

class FetchRequisitionsMiddleware(private val repository: RequisitionRepository) :
    suspend (ReduxStore, Action, suspend (Action) -> Unit) -> Unit {
    override suspend fun invoke(
        store: ReduxStore,
        action: Action,
        next: suspend (Action) -> Unit
    ): Unit {
        // Forwarding first lets later middleware and reducers handle the fetch action before the
        // repository call begins.
        next(action)

        if (action is Success || action is Failed) return

        if (action == InitialLoadAction || action == ReloadRequisitionsAction || action == PullToRefreshAction) return

        if (action is FetchRequisitionsAction) {
            // The store receives exactly one dispatch per fetch: Success for a result, Failed
            // carrying the Throwable otherwise.
            repository.getRequisitionList(action.offset).fold(
                onSuccess = {
                    store.dispatch(Success(it as CardStyles))
                },
                onFailure = {
                    store.dispatch(Failed(it))
                }
            )
        }
    }
}
