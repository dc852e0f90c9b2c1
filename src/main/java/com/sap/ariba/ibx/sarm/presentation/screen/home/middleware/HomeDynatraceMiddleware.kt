package com.sap.ariba.ibx.sarm.presentation.screen.home.middleware

import analytics.DevLogEvent
import analytics.Logger2
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import homeactions.Action
import homeactions.CopyExternalStateAction
import homeactions.InitialLoadActionType
import logging.Logger3

/**
 * Middleware which passes every action on, logs it and writes a Dynatrace sample when the
 * initial load or the external state copy action is triggered.
 */
class HomeDynatraceMiddleware(private val tracker: Logger2) :
    suspend (ReduxStore, Action, suspend (Action) -> Unit) -> Unit {
    override suspend fun invoke(store: ReduxStore, action: Action, next: suspend (Action) -> Unit) {
        // The action goes down the chain before anything is logged, so an exception thrown
        // downstream skips both the log line and the sample.
        next.invoke(action)

        Logger3.e("Action: $action")
        // The initial load is matched by equality, while the copy action is matched by type.
        if (action == InitialLoadActionType) {
            tracker.log(DevLogEvent("InitialLoadAction"))
        } else if (action is CopyExternalStateAction) {
            tracker.log(DevLogEvent("CopyExternalState"))
        }
    }
}
