/*
 * Bundles an overall network operation with line-item screen state and comment section state.
 */
package app.state3

import app.state.NetworkOperation

data class LineItemDetailsState(
    val networkOperation : NetworkOperation,
    val lineItemData : LineItemScreenState,
    val commentSection : CommentScreenState
)
