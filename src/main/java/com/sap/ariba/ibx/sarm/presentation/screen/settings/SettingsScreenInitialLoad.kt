/*
 * A suspend function object that starts the view model's initial load, but only while the UI state
 * still holds NoChangeState.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import app.state.NoChangeState

internal class SettingsScreenInitialLoad(
    private val viewModel: SettingsViewModel,
    private val uiState: State<SettingsUiState>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val currentUiState = uiState.value

        // Once the content state has moved past NoChangeState, later invocations return without
        // loading again.
        if (currentUiState.contentState == NoChangeState) {
            viewModel.initialLoad()
        }
    }
}
