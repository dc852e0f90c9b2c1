/*
 * A CommentAction holding only a requisition id, so matching on type is the only way to tell it
 * from the other id-only actions.
 */
package app.comment.state

data class ReloadAction( val requisitionId: String) : CommentAction()
