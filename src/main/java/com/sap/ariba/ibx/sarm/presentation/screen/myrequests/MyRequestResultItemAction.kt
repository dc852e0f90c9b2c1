package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

// Opens the list that matches the request type of an error row.
internal class MyRequestResultItemAction(
    val item: CountErrorUiModel,
    val onRequestedItemsClick: () -> Unit,
    val onRequisitionsClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Each request type maps to exactly one callback, and the row itself is not passed on.
        when (item.requestType) {
            RequestType.ORDER_REQUESTED_ITEMS -> onRequestedItemsClick()
            RequestType.CREATE_REQUISITION -> onRequisitionsClick()
        }
    }
}
