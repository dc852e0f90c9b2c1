package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import androidx.compose.runtime.MutableState
import app.state.NoChangeState

internal class InitialLoadEffect(
    private val isRefresh: Boolean,
    private val viewModel: LineItemDetailsViewModel,
    private val lineItemId: String,
    private val orderId: String,
    private val uiState: MutableState<LineItemDetailsUiState>,
) {
    /**
     * Safe to call repeatedly. Once contentState leaves NoChangeState, later calls load only when
     * isRefresh is true.
     */
    fun run() {
        // Load when nothing has been loaded yet or a refresh is requested
        if (uiState.value.contentState == NoChangeState || isRefresh) {
            viewModel.initialLoad(lineItemId, orderId)
        }
    }
}
