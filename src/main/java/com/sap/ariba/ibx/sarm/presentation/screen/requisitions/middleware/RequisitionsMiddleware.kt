/*
 * Turns initial load, reload and pull-to-refresh into a fetch of the first page by dispatching
 * FetchRequisitionsAction(offset = 1) through the store, where FetchRequisitionsMiddleware runs
 * the repository call.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitions.middleware

import app.requisition.state.Action
import app.requisition.state.Failed
import app.requisition.state.FetchRequisitionsAction
import app.requisition.state.InitialLoadAction
import app.requisition.state.PullToRefreshAction
import app.requisition.state.ReloadRequisitionsAction
import app.requisition.state.Success
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Starts loading the first page of requisitions after an initial load, reload or pull-to-refresh action.
 */
class RequisitionsMiddleware : suspend (ReduxStore, Action, suspend (Action) -> Unit) -> Unit {
    override suspend fun invoke(
        store: ReduxStore,
        action: Action,
        next: suspend (Action) -> Unit
    ): Unit {
        next(action)
        // Fetch and result actions map to false, so this middleware never re-triggers on its own
        // dispatches.
        val shouldReload = when (action) {
            is FetchRequisitionsAction, is Failed, is Success -> false
            InitialLoadAction ->  true
            ReloadRequisitionsAction -> true
            PullToRefreshAction -> true
            else -> false
        }
        if (shouldReload) {
            // coroutineScope waits for the launched dispatch, so invoke returns only after the
            // fetch chain finishes.
            coroutineScope {
                launch {
                    store.dispatch(FetchRequisitionsAction(offset = 1))
                }
            }
        }
    }
}
