package app.player.base

/** Load this line item and its first comments. */
data class FetchLineItemAction(val requisitionId: String, val lineItemId: String) : LineItemDetailsAction()
