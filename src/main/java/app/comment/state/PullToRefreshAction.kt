/*
 * A CommentAction holding only a requisition id; it has the same shape as InitialLoadAction and
 * ReloadAction and differs only by type.
 */
package app.comment.state

data class PullToRefreshAction(val requisitionId: String) : CommentAction()
