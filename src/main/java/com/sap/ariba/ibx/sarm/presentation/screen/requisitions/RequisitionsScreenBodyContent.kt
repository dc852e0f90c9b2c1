/*
 * Chooses what the requisitions body shows from the view model's current content state. Loaded
 * data becomes a result list wired to reload, paging and navigation. The no-change state shows a
 * full-screen loader, and any other state renders nothing.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.sap.ariba.ibx.sarm.presentation.screen.requisitions

import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State as U
import androidx.navigation.NavHostController
import com.sap.ariba.ibx.sarm.feedback.AlchemerEvent
import com.sap.ariba.ibx.sarm.presentation.common.FullScreenLoading
import app.engagement.AlchemerEngager
import app.state.ContentState
import app.state.NoChangeState

@Composable
internal fun RequisitionsScreenBodyContent(
    pullRefreshState: PullRefreshState,
    uiState: U<RequisitionsUiState>,
    viewModel: RequisitionsViewModel,
    analytics: AlchemerEngager,
    navController: NavHostController
) {
    when (val contentState = uiState.value.contentState) {
        is ContentState -> {
            // The data is cast to RequisitionsContent, and any other type throws
            // ClassCastException here.
            val requisitionsList = contentState.data as RequisitionsContent
            // An item click first records REQUISITION_DETAILS_OPEN and then navigates to the route
            // built from the id, for example requisitionDetails/42 for id 42.
            RequisitionsResult(
                pullRefreshState = pullRefreshState,
                content = requisitionsList.uiModels,
                errorMessage = requisitionsList.error,
                onRefresh = {
                    viewModel.reload()
                },
                onItemClick = { requisitionId ->
                    analytics.engage(AlchemerEvent.REQUISITION_DETAILS_OPEN)
                    navController.navigate("requisitionDetails/$requisitionId")
                },
                onLoadMore = {
                    viewModel.loadNextPage()
                }
            )
        }

        NoChangeState -> FullScreenLoading(null)
        else -> {}
    }
}
