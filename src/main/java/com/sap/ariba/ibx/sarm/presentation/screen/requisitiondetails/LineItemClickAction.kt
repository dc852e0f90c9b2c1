package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

import app.ui.model.LineItemListItem

/**
 * Click handler for a [LineItemListItem] row in the [RequisitionDetailsScreen].
 */
internal class LineItemClickAction(val onItemClick: (String, Int) -> Unit, val item: LineItemListItem) : () -> Unit {
    override fun invoke() {
        // Passes the row's line item id first, then its item number.
        onItemClick(item.lineItemId, item.itemNumber)
    }
}
