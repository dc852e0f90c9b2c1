/*
 * Lays out the line item list inside a box and, on failure, adds an error banner.
 * LineItemListBuilder builds the list from items and the shared sheet state. The banner appears
 * only when contentState is an ErrorState. It sits over the list because later box children draw
 * on top.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.model.CellItemBase
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.ErrorBanner
import com.sap.ariba.ibx.sarm.presentation.model.Section
import app.state.ContentState
import app.state.ErrorState

internal class PullToRefreshContent(
    private val listState: LazyListState,
    private val contentState: ContentState,
    private val items: List<CellItemBase>,
    private val onShowMore: (Section) -> Unit,
    private val onRefresh: () -> Unit,
    private val sheetText: MutableState<String>,
    private val isSheetVisible: MutableState<Boolean>,
) {
    @Composable
    fun BoxScope.Content() {
                // A new builder is made on each composition. It only holds references to the given
                // list and states, so building it copies nothing.
                val listBuilder = LineItemListBuilder(
                    items = items,
                    onShowMore = onShowMore,
                    onDescriptionClick = onRefresh,
                    sheetText = sheetText,
                    isSheetVisible = isSheetVisible
                )
                LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                    listBuilder.build(this)
                }
            if (contentState is ErrorState) {
                // Retry reuses onRefresh. Dismiss does nothing, so the banner stays until
                // contentState is no longer an ErrorState.
                ErrorBanner(
                    errorText = stringResource(R.string.pull_to_refresh_failed),
                    onRetry = onRefresh,
                    onDismiss = NoOpDismissAction,
                )
            }
    }
}
