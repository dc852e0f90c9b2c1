/*
 * Chooses the line item screen body from the content state held in uiState. Reading uiState.value
 * during composition makes every state change recompose this switch.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import androidx.compose.material3.T1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.sap.ariba.ibx.sarm.presentation.common.FullScreenLoading
import state.LoadedState
import app.state.NoChangeState

internal class LineItemContentSwitch(
    private val uiState: MutableState<LineItemDetailsUiState>,
    private val viewModel: LineItemDetailsViewModel,
    private val lineItemId: String,
    private val orderId: String,
) {
    @Composable
    fun Content(paddingValues: T1_2) {
        when (val content = uiState.value.contentState) {
            is LoadedState -> {
                // A loaded state must carry LineItemDetailsData, or the cast throws. All four
                // actions are bound to the same view model and ids.
                LineItemDetailsResult(
                    state = content.data as LineItemDetailsData,
                    onRetry = ReloadDataAction(viewModel, lineItemId, orderId),
                    onPullToRefresh = PullToRefreshAction(viewModel, lineItemId, orderId),
                    onShowMore = ShowMoreAction(viewModel),
                    onFetchNextCommentPage = FetchNextCommentPageAction(viewModel, lineItemId, orderId),
                )
            }

            // NoChangeState, which InitialLoadEffect treats as nothing loaded yet, shows a
            // full-screen loader. Any other state renders nothing here.
            NoChangeState -> FullScreenLoading()
            else -> Unit
        }
    }
}
