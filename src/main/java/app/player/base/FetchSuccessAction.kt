package app.player.base

import model.LineItemDetails

/** The line item and its first comments arrived. */
data class FetchSuccessAction(val data: LineItemDetails) : LineItemDetailsAction()
