/*
 * Starts a count load when the screen is initialised, reset or resumed: after forwarding the
 * action, it dispatches FetchRequisitionsCountAction, which FetchRequisitionsCountMiddleware turns
 * into a result action.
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
import com.sap.ariba.ibx.sarm.redux.ReduxStore

class InitMiddleware : suspend (ReduxStore, ReduxAction, suspend (ReduxAction) -> Unit) -> Unit {
    override suspend fun invoke(state: ReduxStore, action: ReduxAction, next: suspend (ReduxAction) -> Unit) {
        next(action)
        when {
            // The fetch action and its result actions are ignored, so the dispatch below cannot
            // trigger itself again.
            action == FetchRequisitionsCountAction || action is RequisitionsCountFailed || action is CopyExternalState -> {
            }
            action is RefreshAction -> {
            }
            action == InitAction || action == ResetAction || action == ResumeAction -> {
                initRequisitionsCount(state)
            }
        }
    }
}

private suspend fun initRequisitionsCount(store: ReduxStore) {
    store.dispatch(FetchRequisitionsCountAction)
}
