package app.player.base

/** The screen opened for this line item. */
data class InitialLoadAction(val requisitionId: String, val lineItemId: String) : LineItemDetailsAction()
