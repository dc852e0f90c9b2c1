package app.items

import app.requesteditems.dto.RequestedItemsPage

/**
 * Action carrying the RequestedItemsPage from a successful request.
 */
data class RequestedItemsSuccess(val data: RequestedItemsPage) : Action()
