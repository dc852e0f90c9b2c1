/*
 * A CommentAction holding only a requisition id, with value equality supplied by the data class.
 */
package app.comment.state

data class InitialLoadAction(val requisitionId: String) : CommentAction()
