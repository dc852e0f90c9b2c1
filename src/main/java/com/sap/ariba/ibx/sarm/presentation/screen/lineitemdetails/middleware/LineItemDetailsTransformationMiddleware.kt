/*
 * Turns the screen's load triggers into a FetchLineItemAction for the same requisition and line
 * item, after the action has passed down the chain.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.middleware

import app.player.base.FetchLineItemAction
import app.player.base.InitialLoadAction
import app.player.base.LineItemDetailsAction
import app.player.base.PullToRefreshAction
import app.player.base.ReloadAction
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class LineItemDetailsTransformationMiddleware :
    suspend (ReduxStore, LineItemDetailsAction, suspend (LineItemDetailsAction) -> Unit) -> Unit {

    /**
     * coroutineScope waits for its launched child, so this suspends until dispatching
     * FetchLineItemAction returns instead of leaving it running in the background.
     */
    suspend fun fetchLineItemDetails(
        store: ReduxStore,
        requisitionId: String,
        lineItemId: String
    ) {
        coroutineScope {
            launch {
                store.dispatch(
                    FetchLineItemAction(
                        requisitionId = requisitionId, lineItemId = lineItemId
                    )
                )
            }
        }
    }

    override suspend fun invoke(
        store: ReduxStore,
        action: LineItemDetailsAction,
        next: suspend (LineItemDetailsAction) -> Unit
    ) {
        next(action)
        // Initial load, pull to refresh and reload all start the same fetch with the ids carried
        // by the action. Other actions pass through untouched.
        when (action) {
            is InitialLoadAction -> fetchLineItemDetails(store, action.requisitionId, action.lineItemId)
            is PullToRefreshAction -> fetchLineItemDetails(store, action.requisitionId, action.lineItemId)
            is ReloadAction -> fetchLineItemDetails(store, action.requisitionId, action.lineItemId)
            else -> Unit
        }
    }
}
