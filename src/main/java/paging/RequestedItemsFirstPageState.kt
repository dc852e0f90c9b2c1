/*
 * Data class wrapping one NetworkOperation, which gives it value-based equals, hashCode, copy and
 * toString.
 */
package paging

import app.state.NetworkOperation

@Suppress("unused")
data class RequestedItemsFirstPageState(
    val requestedItems: NetworkOperation
)
