/*
 * Chooses the scaffold body from the shared uiState. Loaded content goes to
 * RequisitionDetailsResult with callbacks that start view model work or navigate, and
 * NoChangeState shows a full-screen loader. Any other state renders nothing.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.sap.ariba.ibx.sarm.presentation.common.FullScreenLoading
import kotlinx.coroutines.launch
import app.state.ContentState
import app.state.NoChangeState

internal class RequisitionDetailsScaffoldContent(
    val uiState: MutableState<RequisitionDetailsUiState>,
    val viewModel: RequisitionDetailsViewModel,
    val requisitionId: String,
    val navController: NavHostController
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val configuration =
            uiState.value.contentState
        if (configuration is ContentState) {
            // The content inside a ContentState must be a RequisitionDetailsContent; any other
            // type makes this cast throw ClassCastException.
            val contentState = configuration.content as RequisitionDetailsContent
            // View model calls run in viewModelScope, so they keep running after this composition
            // leaves. For example, requisition "R1", line item "L2" and number 3 navigate to
            // "lineItemDetails/R1/L2/3".
            RequisitionDetailsResult(
                contentState,
                { viewModel.viewModelScope.launch { viewModel.reloadData(requisitionId) } },
                { viewModel.viewModelScope.launch { viewModel.pullToRefresh(requisitionId) } },
                { lineItemId, itemNumber ->
                    navController.navigate("lineItemDetails/$requisitionId/$lineItemId/$itemNumber")
                },
                { viewModel.viewModelScope.launch { viewModel.fetchNextCommentPage(requisitionId) } },

            )
        } else if (configuration == NoChangeState) {
            FullScreenLoading(null)
        }
    }
}
