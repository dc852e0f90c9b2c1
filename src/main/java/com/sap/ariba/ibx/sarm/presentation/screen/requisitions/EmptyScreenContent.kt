/*
 * Composable for the empty requisitions state that hands its pull-refresh and list states straight
 * to EmptyScreen and adds no layout of its own.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
package com.sap.ariba.ibx.sarm.presentation.screen.requisitions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable

@Composable
internal fun EmptyScreenContent(
    pullRefreshState: PullRefreshState,
    listState: LazyListState,
) {
    EmptyScreen(pullRefreshState, listState)
}
