/*
 * Holds one comment on a requisition, with its author, creation time and supplier-relevance flag.
 */
package app.comments

data class CommentDto(
    val commentGuid: String,
    val requisitionId: String,
    val userName: String,
    val createdAt: String,
    val creatorPersona: String,
    val comment: String,
    val isSupplierRelevant: Boolean
)
