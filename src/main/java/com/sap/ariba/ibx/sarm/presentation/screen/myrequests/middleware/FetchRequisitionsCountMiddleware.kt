/*
 * Passes each action down the chain, then answers FetchRequisitionsCountAction by asking the
 * repository for the requisition count. It reports the outcome back to the store as a
 * RefreshAction carrying the count, or as RequisitionsCountFailed carrying the error. Every other
 * action gets no extra work here.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequests.middleware

import app.state4.CopyExternalState
import app.state4.FetchRequisitionsCountAction
import app.state4.InitAction
import app.state4.ReduxAction
import app.state4.RefreshAction
import app.state4.RequisitionsCountFailed
import app.state4.ResetAction
import app.state4.ResumeAction
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionRepository
import com.sap.ariba.ibx.sarm.redux.ReduxStore

class FetchRequisitionsCountMiddleware(private val requisitionRepository: RequisitionRepository) :
    suspend (ReduxStore, ReduxAction, suspend (ReduxAction) -> Unit) -> Unit {
    override suspend fun invoke(state: ReduxStore, action: ReduxAction, next: suspend (ReduxAction) -> Unit) {
        // Forwarding first means the rest of the chain handles the action before the count request
        // is awaited here.
        next(action)
        when {
            // These actions are matched only so that they do nothing, the same as any action not
            // listed.
            action == InitAction || action == ResumeAction || action is RequisitionsCountFailed || action is RefreshAction || action is CopyExternalState -> {
            }
            action == ResetAction -> {
            }
            action == FetchRequisitionsCountAction -> {
                // Report the loaded count on success and the error on failure
                requisitionRepository.countRequisitions().onSuccess { count ->
                    fetchCountSucceeded(state, count as Int)
                }.exceptionOrNull()?.let { error ->
                    fetchCountFailed(state, error)
                }
            }
        }
    }
}

/**
 * Both helpers dispatch through the store, so the new action runs through the middleware again;
 * this middleware ignores both results, so no loop starts here.
 */
private suspend fun fetchCountSucceeded(store: ReduxStore, count: Int) {
    store.dispatch(RefreshAction(count))
}

private suspend fun fetchCountFailed(store: ReduxStore, error: Throwable) {
    store.dispatch(RequisitionsCountFailed(error))
}
