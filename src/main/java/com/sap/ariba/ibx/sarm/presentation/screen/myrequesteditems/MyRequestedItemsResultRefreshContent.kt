/*
 * Adapts MyRequestedItemsResult to a no-argument composable lambda, holding every argument as a
 * constructor value.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import app.state.NetworkOperation
import errors.ErrorMessage
import app.ui.model.RequestedItemCardId

internal class MyRequestedItemsResultRefreshContent(
    private val pullRefreshState: PullRefreshState,
    private val screenState: NetworkOperation,
    private val banner: ErrorMessage?,
    private val onRefresh: () -> Unit,
    private val onItemClick: (RequestedItemCardId) -> Unit,
    private val onLoadNextPage: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The names differ at this call: screenState is passed as content, and the next-page
        // callback is passed as onReachedBottom. Whatever MyRequestedItemsResult does on reaching
        // the bottom therefore calls onLoadNextPage.
        MyRequestedItemsResult(
            pullRefreshState = pullRefreshState,
            content = screenState,
            banner = banner,
            onRefresh = onRefresh,
            onItemClick = onItemClick,
            onReachedBottom = onLoadNextPage,
        )
    }
}
