/*
 * Callback that loads the next page of requested items through the screen ViewModel.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class LoadNextPageAction(
    private val viewModel: MyRequestedItemsViewModel
): () -> Unit {

    override fun invoke() {
        viewModel.apply {
            // The load runs on viewModelScope, so it outlives the calling composable and is
            // cancelled only when the ViewModel is cleared.
            viewModelScope.launch {
                loadNextPage()
            }
        }
    }
}
