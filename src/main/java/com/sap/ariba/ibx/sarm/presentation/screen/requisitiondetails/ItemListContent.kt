/*
 * Builds the requisition details list inside a Box: a lazy column that picks one composable for
 * each list item type, with an error banner on top when the load state is an error. Comment rows
 * and the "show more" row get remembered action objects. Tapping a comment writes its text into
 * selectedText and sets sheetVisible to true. Both are state objects owned by the caller, so
 * whatever reads them elsewhere shows the sheet.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.sap.ariba.ibx.sarm.presentation.common.CommentItem
import com.sap.ariba.ibx.sarm.presentation.common.CommentLoadingProgress
import com.sap.ariba.ibx.sarm.presentation.common.Divider
import com.sap.ariba.ibx.sarm.presentation.common.ErrorBanner
import com.sap.ariba.ibx.sarm.presentation.common.NoCommentItem
import com.sap.ariba.ibx.sarm.presentation.common.ObjectHeader
import com.sap.ariba.ibx.sarm.presentation.common.resolveText
import com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui.FioriKeyValueCell
import com.sap.cloud.mobile.fiori.compose.common.FioriHeader
import app.keyvalue.KeyValueCellContent
import app.ui.model.CommentListItem
import model.CommentLoadingListItem
import model.DividerListItem
import app.ui.model.HeaderListItem
import model.KeyValueListItem
import app.ui.model.LineItemListItem
import app.ui.model.ListItem
import model.NoCommentListItem
import app.ui.model.OrderSummaryItem
import app.ui.model.SectionHeaderListItem
import model.ShowMoreListItem
import app.state.ErrorState
import app.state.NetworkOperation
import com.sap.ariba.ibx.sarm.R

/**
 * Renders the scrollable list of [ListItem]s based on actual composable.
 *
 * @param listState state of the LazyColumn.
 * @param loadState current state of the load item data operation.
 * @param items list of items to be displayed.
 * @param onItemClick action for item click.
 * @param onShowMore action for show more button.
 */
internal class ItemListContent(
    val listState: LazyListState,
    val loadState: NetworkOperation,
    val items: List<ListItem>,
    val onItemClick: (String, Int) -> Unit,
    val onShowMore: () -> Unit,
    val selectedText: MutableState<String>,
    val sheetVisible: MutableState<Boolean>
) {
    /**
     * The BoxScope receiver places the banner below in the same Box as the list. Because the
     * banner comes later, it is drawn over the list.
     */
    @Composable
    operator fun BoxScope.invoke() {
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            // Rows are addressed by index with no key, so a row's identity follows its position.
            // An item that moves to another index is treated as a different row.
            items(items.size) { index ->
                when (val item = items[index]) {
                    is HeaderListItem -> ObjectHeader(item.header)
                    // Object items such as this one are matched by equality rather than by type
                    // check.
                    DividerListItem -> Divider()
                    is LineItemListItem -> LineItem(item, onItemClick)
                    is OrderSummaryItem -> OrderSummarySection(item)
                    is SectionHeaderListItem -> FioriHeader(resolveText(item.title))
                    is KeyValueListItem -> {
                        // Key and value are resolved to display text before the key-value cell
                        // content is built.
                        val key = resolveText(item.key)
                        val value = resolveText(item.value)
                        FioriKeyValueCell(content = KeyValueCellContent(key, value))
                    }
                    NoCommentListItem -> NoCommentItem()
                    is CommentListItem -> {
                        // Keyed on the item, so the action object is rebuilt only when this row's
                        // item changes, not on every recomposition.
                        val onClick = remember(item) {
                            ShowCommentSheetAction(item, selectedText, sheetVisible)
                        }
                        CommentItem(item.comment, onClick)
                    }
                    ShowMoreListItem -> {
                        // Keyed on onShowMore, so a new callback from the caller produces a new
                        // forwarding action.
                        val onClick = remember(onShowMore) {
                            ForwardShowMoreClickAction(onShowMore)
                        }
                        ShowMoreButton(onClick)
                    }
                    CommentLoadingListItem -> CommentLoadingProgress()
                    else -> Unit
                }
            }
        }

        // The list is rendered whatever the load state is; the banner is only added on top when
        // the state is ErrorState.
        if (loadState is ErrorState) {
            ErrorBanner(stringResource(R.string.sarm_details_refresh_error), {}, {})
        }
    }
}
