/*
 * Feeds the cell list into a lazy list. It creates one row per index and passes the shared sheet
 * state and callbacks to each row.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.ui.model.CellItemBase
import com.sap.ariba.ibx.sarm.presentation.model.Section

internal class LineItemListBuilder(
    private val items: List<CellItemBase>,
    private val onShowMore: (Section) -> Unit,
    private val onDescriptionClick: () -> Unit,
    private val sheetText: MutableState<String>,
    private val isSheetVisible: MutableState<Boolean>,
) {
    fun build(scope: LazyListScope) {
        // The count equals items.size, so every index handed to a row is in range. Rows carry no
        // keys, so a row's identity follows its position.
        scope.items(items.size) { index ->
            LineItemRowContent(
                items = items,
                onShowMore = onShowMore,
                onDescriptionClick = onDescriptionClick,
                sheetText = sheetText,
                isSheetVisible = isSheetVisible,
            ).apply { Content(index) }
        }
    }
}
