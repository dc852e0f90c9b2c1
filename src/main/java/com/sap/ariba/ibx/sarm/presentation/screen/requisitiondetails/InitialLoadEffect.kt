package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.state.NoChangeState

@Composable
internal fun initialLoadEffect(
    forceReload: Boolean,
    viewModel: RequisitionDetailsViewModel,
    requisitionId: String,
    uiState: MutableState<RequisitionDetailsUiState>
) {
    // Invoke load data only if content state has not been set yet or a reload is forced.
    LaunchedEffect(forceReload) {
        if (uiState.value.contentState == NoChangeState ||
            forceReload
        ) {
            // Launched in the view model's scope, so the load keeps running if this composable
            // leaves composition. The effect restarts only when forceReload changes.
            viewModel.viewModelScope.launch {
                viewModel.initialLoad(requisitionId)
            }
        }
    }
}
