/*
 * Adapts the empty screen to a no-argument composable lambda by forwarding the pull-refresh and
 * list states given at construction.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable

internal class EmptyScreenRefreshContent(
    private val pullRefreshState: PullRefreshState,
    private val listState: LazyListState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        EmptyScreen(pullRefreshState = pullRefreshState, listState = listState)
    }
}
