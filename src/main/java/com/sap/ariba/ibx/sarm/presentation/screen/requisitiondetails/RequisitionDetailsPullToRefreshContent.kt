/*
 * Holds everything RequisitionDetailsPullToRefresh needs. When invoked during composition, it
 * passes all of it on unchanged and in the same order, so the refresh flag, list state, items and
 * callbacks reach that composable as given.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import app.ui.model.ListItem
import app.state.NetworkOperation

internal class RequisitionDetailsPullToRefreshContent(
    val isRefreshing: Boolean,
    val onRefresh: () -> Unit,
    val listState: LazyListState,
    val items: List<ListItem>,
    val loadState: NetworkOperation,
    val onItemClick: (String, Int) -> Unit,
    val onShowMore: () -> Unit
) {
    @Composable
    operator fun invoke() {
        RequisitionDetailsPullToRefresh(
            isRefreshing,
            onRefresh,
            listState,
            items,
            loadState,
            onItemClick,
            onShowMore
        )
    }
}
