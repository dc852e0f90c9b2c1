/*
 * Suspend block run for the home screen: it calls viewModel.initialLoad when contentState is still
 * NoChangeState or forceLoad is true, then sends HOME_SCREEN_DISPLAYED.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.home

import androidx.compose.runtime.MutableState
import com.sap.ariba.ibx.sarm.feedback.AlchemerEvent
import app.engagement.AlchemerEngager
import kotlinx.coroutines.CoroutineScope
import app.state.NoChangeState

/** Starts the initial load when needed and reports that the home screen was displayed. */
internal class HomeScreenInitialLoad(
    private val forceLoad: Boolean,
    private val viewModel: HomeViewModel,
    private val analytics: AlchemerEngager,
    private val uiState: androidx.compose.runtime.State<HomeUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (uiState.value.contentState == NoChangeState || forceLoad) {
            viewModel.initialLoad()
        }
        // The event is sent on every run, whether or not a load started, and only after
        // initialLoad has returned.
        analytics.engage(AlchemerEvent.HOME_SCREEN_DISPLAYED)
    }
}
