package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

// Opens the list that matches the request type of a counter row.
internal class MyRequestResultGroupAction(
    val group: CounterUiModel,
    val onRequestedItemsClick: () -> Unit,
    val onRequisitionsClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Each request type maps to exactly one callback, and the group itself is not passed on.
        when (group.requestType) {
            RequestType.ORDER_REQUESTED_ITEMS -> onRequestedItemsClick()
            RequestType.CREATE_REQUISITION -> onRequisitionsClick()
        }
    }
}
