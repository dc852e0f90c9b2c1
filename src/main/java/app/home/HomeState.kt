/*
 * Immutable state holding one value: the network operation for requested items.
 */
package app.home

import app.state.NetworkOperation

data class HomeState(
    val requestedItems : NetworkOperation
)
