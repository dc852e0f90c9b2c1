/*
 * A CommentAction naming a requisition id and a page number, both required with no defaults.
 */
package app.comment.state

data class FetchCommentPage(val requisitionId: String, val pageNumber: Int) : CommentAction()
