/*
 * Starts the view model's initial load when the content state is still NoChangeState or when
 * forceLoad is true.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitions

import androidx.compose.runtime.State
import app.state.NoChangeState

internal fun RequisitionsScreenInitialLoad(forceLoad: Boolean, viewModel: RequisitionsViewModel, uiState: State<RequisitionsUiState>) {
    if (uiState.value.contentState == NoChangeState
        || forceLoad
    ) {
        viewModel.initialLoad()
    }
}
