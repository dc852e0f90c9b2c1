package com.sap.ariba.ibx.sarm.presentation.screen.requisitions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Displays an empty screen with pull-to-refresh functionality for requisitions.
 *
 * @param listState The lazy list state for managing the list of items.
 */
@Composable
fun EmptyScreenPullRefreshContent(
    listState: LazyListState
) {
    LazyColumn(
        modifier = androidx.compose.foundation.layout.v0_2.e(Modifier, 1f),
        state = listState,
        verticalArrangement = Arrangement.e
    ) {
        // Exactly one item is emitted, so the empty state appears once, and the list still gives
        // the pull-to-refresh gesture something to scroll.
        items(1, itemContent = RequisitionsScreenSingletons.requisitionsScreenLambda)
    }
}
