/*
 * Composable that passes the network operation, the optional error message and the refresh,
 * item-click and load-more callbacks unchanged to RequisitionsResult. The uiState parameter is
 * what RequisitionsResult receives as its content argument.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitions

import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import errors.ErrorMessage
import app.state.NetworkOperation

@Composable
internal fun RequisitionsResultBody(
    pullRefreshState: PullRefreshState,
    uiState: NetworkOperation,
    errorMessage: ErrorMessage?,
    onRefresh: () -> Unit,
    onItemClick: (String) -> Unit,
    onLoadMore: () -> Unit
) {
    RequisitionsResult(
        pullRefreshState = pullRefreshState,
        content = uiState,
        errorMessage = errorMessage,
        onRefresh = onRefresh,
        onItemClick = onItemClick,
        onLoadMore = onLoadMore
    )
}
