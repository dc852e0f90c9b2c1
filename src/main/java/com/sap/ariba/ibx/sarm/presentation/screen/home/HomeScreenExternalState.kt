/*
 * Runs as a suspend block. It copies the current requestedItems state into the home view model
 * first. It then starts the requested items first-page load if that state is LoadingState or
 * hasExternalState is true.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.home

import androidx.compose.runtime.MutableState
import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsFirstPageViewModel
import kotlinx.coroutines.CoroutineScope
import paging.RequestedItemsFirstPageState
import app.state.LoadingState

/** Passes the requested items state to the home view model and loads the requested items when needed. */
internal class HomeScreenExternalState(
    private val viewModel: HomeViewModel,
    private val hasExternalState: Boolean,
    private val requestedItems: RequestedItemsFirstPageViewModel,
    private val uiState: androidx.compose.runtime.State<RequestedItemsFirstPageState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val requestedItemsState = uiState.value.requestedItems
        viewModel.setExternalState(requestedItemsState)
        // When hasExternalState is true, initialLoad runs whatever the state is. When it is false,
        // only LoadingState triggers the load, so an already loaded or failed state is left as it
        // is.
        if (uiState.value.requestedItems is LoadingState || hasExternalState) {
            requestedItems.initialLoad()
        }
    }
}
