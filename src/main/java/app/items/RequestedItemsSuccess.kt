package app.items

import model.RequestedItemsData

/**
 * Action carrying the RequestedItemsData from a successful request.
 */
data class RequestedItemsSuccess(val data: RequestedItemsData) : Action()
