/*
 * Passes the shared requested-items state to the screen's view model and starts that list's first
 * load when needed.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

import androidx.compose.runtime.State
import app.state.LoadingState
import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsFirstPageViewModel
import paging.RequestedItemsFirstPageState

internal class MyRequestsScreenSetExternalStateEffect(
    val viewModel: MyRequestsViewModel,
    val refreshRequested: Boolean,
    val itemsController: RequestedItemsFirstPageViewModel,
    val requestedItemsState: State<RequestedItemsFirstPageState>
) : () -> Unit {
    override fun invoke() {
        val state = requestedItemsState.value.requestedItems
        // The state is handed over before any load starts, so the view model gets the current
        // value, including LoadingState, even when no load is triggered.
        viewModel.setExternalState(state)
        // Initial load when Requested Items hasn't been loaded yet OR external refresh requested
        if (requestedItemsState.value.requestedItems is LoadingState || refreshRequested) {
            itemsController.initialLoad()
        }
    }
}
