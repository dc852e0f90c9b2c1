/*
 * A CommentAction carrying a List<*>, so elements read back only as Any? and need a check before
 * use.
 */
package app.comment.state

data class RequisitionDetailsFailed(val errors: List<*>) : CommentAction()
