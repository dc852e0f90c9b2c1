/*
 * Wraps a Throwable as a CommentAction; being a data class, two instances are equal when their
 * Throwables are equal.
 */
package app.comment.state

data class CommentPageFetchedFailed(val error : Throwable) : CommentAction()
