package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

import androidx.compose.runtime.Composable
import app.ui.model.LineItemListItem

/**
 * Renders a single [LineItemListItem] row within the items list.
 */
internal class LineItemContent(val item: LineItemListItem, val onItemClick: (String, Int) -> Unit) {
    @Composable
    operator fun invoke() {
        // Delegates to LineItem with the same id-and-number click callback.
        LineItem(item, onItemClick)
    }
}
