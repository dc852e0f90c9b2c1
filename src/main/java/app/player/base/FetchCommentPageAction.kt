package app.player.base

/** Load the comment page numbered [pageNumber] (from 1) of this line item. */
data class FetchCommentPageAction(val requisitionId: String, val lineItemId: String, val pageNumber: Int) : LineItemDetailsAction()
