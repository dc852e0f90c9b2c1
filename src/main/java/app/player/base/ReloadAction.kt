package app.player.base

/** Reload the line item after an error. */
data class ReloadAction(val requisitionId: String, val lineItemId: String) : LineItemDetailsAction()
