/*
 * Holds comment paging state: its network operation, the comments, total count, current page
 * number and an end-reached flag.
 */
package app.state3

import app.state.NetworkOperation

data class CommentScreenState(
    val commentPaging: NetworkOperation,
    val comments: List<Any>,
    val commentCount: Int,
    val actualPageNumber: Int,
    val isCommentEndedReached: Boolean
)
