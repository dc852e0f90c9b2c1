package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import com.sap.ariba.ibx.sarm.presentation.model.Section
import status.HasContent

// What the line-item details screen asks of its view model.

/**
 * Loads the line item [lineItemId] of [requisitionId] when the screen shows no details yet, or
 * again when [isRefreshing] asks for it (the device came back online).
 */
fun LineItemDetailsViewModel.loadLineItemDetails(requisitionId: String, lineItemId: String, isRefreshing: Boolean) {
    val shown = (state.value.contentState as? LineItemDetailsContent)?.uiModels is HasContent
    if (!shown || isRefreshing) {
        initialLoad(lineItemId, requisitionId)
    }
}

/** A pull on the list: loads the line item again while its details stay shown. */
fun LineItemDetailsViewModel.refreshLineItemDetails(requisitionId: String, lineItemId: String) {
    pullToRefresh(lineItemId, requisitionId)
}

/** Shows the whole of a collapsed [section]. */
fun LineItemDetailsViewModel.onSectionExpand(section: Section) {
    showMoreButtonClicked(section)
}

/** A tap on the description: shows the item details in full, the description at their top. */
fun LineItemDetailsViewModel.onShowMoreDescription() = onSectionExpand(Section.ITEM_DETAILS)
