/*
 * Wraps a CommentResult as a CommentAction; equality follows the wrapped result's own equals.
 */
package app.comment.state

import app.comments.CommentResult

data class CommentPageFetchedSuccess(val result: CommentResult)   : CommentAction()
