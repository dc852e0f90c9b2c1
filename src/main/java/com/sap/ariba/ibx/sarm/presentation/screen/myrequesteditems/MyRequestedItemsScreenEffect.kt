/*
 * Side effect that pushes the current first-page result into the screen ViewModel. It then starts
 * the first-page load if that result is still loading or if a refresh was forced.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.state.LoadingState
import paging.RequestedItemsFirstPageState
import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsFirstPageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MyRequestedItemsScreenEffect(
    private val viewModel: MyRequestedItemsViewModel,
    private val forceRefresh: Boolean,
    private val actions: RequestedItemsFirstPageViewModel,
    private val stateHolder: State<RequestedItemsFirstPageState>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        stateHolder.value.requestedItems.let { networkOperation ->
            viewModel.viewModelScope.launch {
                viewModel.setExternalState(networkOperation)
            }
        }
        val screenState = stateHolder.value.requestedItems

        if (screenState is LoadingState || forceRefresh) {
            actions.initialLoad()
        }
    }
}
