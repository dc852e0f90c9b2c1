/*
 * Starts the first load when the screen has no content yet, or when a reload is forced; otherwise
 * it leaves the current state as it is.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

import androidx.compose.runtime.State
import app.state.NoChangeState

internal class MyRequestsScreenInitialLoadEffect(
    val forceReload: Boolean,
    val viewModel: MyRequestsViewModel,
    val uiState: State<MyRequestsUiState>
) : () -> Unit {
    override fun invoke() {
        if (uiState.value.contentState == NoChangeState || forceReload) {
            viewModel.initialLoad()
        }
    }
}
