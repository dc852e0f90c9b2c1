package app.player.base

/** The user pulled the line item to refresh it. */
data class PullToRefreshAction(val requisitionId: String, val lineItemId: String) : LineItemDetailsAction()
