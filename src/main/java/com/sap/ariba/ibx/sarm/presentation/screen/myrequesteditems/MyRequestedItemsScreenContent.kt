/*
 * Chooses the scaffold body from the current UI state. Reading uiState.value inside the composable
 * subscribes it to changes, so the body recomposes when the state moves between loading and
 * loaded. A loaded state wires the result view to callbacks built here: reload on refresh,
 * navigation on item click, and next-page loading at the bottom.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material3.T1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.sap.ariba.ibx.sarm.presentation.common.FullScreenLoading
import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsFirstPageViewModel
import app.state.ContentState
import app.state.NoChangeState

internal class MyRequestedItemsScreenContent(
    private val pullRefreshState: PullRefreshState,
    private val uiState: State<MyRequestedItemsUiState>,
    private val actions: RequestedItemsFirstPageViewModel,
    private val navController: NavHostController,
    private val viewModel: MyRequestedItemsViewModel
) : (T1_2) -> Unit {

    @Composable
    override fun invoke(paddingValues: T1_2) {
        when (val contentState = uiState.value.contentState) {
            is ContentState -> {
                // The cast throws ClassCastException if a ContentState carries data of any other
                // type.
                with(contentState.data as MyRequestedItemsContent) {
                    MyRequestedItemsResult(
                        pullRefreshState = pullRefreshState,
                        screenState = this@with.networkOperation,
                        banner = error,
                        onRefresh = ReloadMyRequestsAction(actions),
                        onItemClick = SelectedItemNavigationListener(navController),
                        onLoadNextPage = LoadNextPageAction(viewModel)
                    )
                }
            }

            // NoChangeState shows the full-screen loading view; any other state leaves the body
            // empty.
            NoChangeState -> FullScreenLoading()

            else -> Unit
        }
    }
}
