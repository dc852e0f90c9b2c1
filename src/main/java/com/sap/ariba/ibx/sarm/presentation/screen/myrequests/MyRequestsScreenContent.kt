/*
 * Chooses what the My Requests screen body shows from the current UI state: a full-screen loading
 * view before any content exists, and the result list once content is available. The click and
 * refresh handlers are built here from the view model, the analytics engager and the navigation
 * controller, so tapping a row logs an event and then navigates.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material3.T1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.engagement.AlchemerEngager
import app.state.ContentState
import app.state.NoChangeState
import com.sap.ariba.ibx.sarm.presentation.common.FullScreenLoading

internal class MyRequestsScreenContent(
    val pullRefreshState: PullRefreshState,
    val uiState: State<MyRequestsUiState>,
    val viewModel: MyRequestsViewModel,
    val analytics: AlchemerEngager,
    val navController: NavHostController,
) {
    @Composable
    operator fun invoke(it: T1_2) {
        // Reading uiState.value here subscribes this composable to the state, so it recomposes
        // whenever the state changes; any state other than the two handled renders nothing.
        when (val contentState = uiState.value.contentState) {
            NoChangeState -> FullScreenLoading()
                // We pass the error to MyRequestResult so it can show the error
                // while still allowing pull-to-refresh to work
            is ContentState -> {
                val content = contentState.data
                MyRequestResult(
                    content = content,
                    pullRefreshState = pullRefreshState,
                    error = content.error,
                    onRefresh = MyRequestsScreenReloadAction(viewModel),
                    onRequestedItemsClick = MyRequestsScreenOpenRequestedItemsAction(analytics, navController),
                    onRequisitionsClick = MyRequestsScreenOpenRequisitionsAction(analytics, navController)
                )
            }
            else -> {}
        }
    }
}
