/*
 * Pairs a NetworkOperation with a separate count of requested items.
 */
package app.ui.model

import app.state.NetworkOperation

data class RequestedItems(
    val data: NetworkOperation,
    val count: Int
)
