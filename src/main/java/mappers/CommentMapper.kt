package mappers

import app.comments.CommentDto
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionCommentMetadata
import odata.query.Entity

/** Maps the comments of a requisition or of one of its line items (the Comments set). */
class CommentMapper {

    /** SupplierRelevant comes as text: only "true" (any case) marks the comment as relevant to the supplier. */
    fun toComment(entity: Entity): CommentDto = with(RequisitionCommentMetadata) {
        CommentDto(
            commentGuid = entity.text(commentId),
            requisitionId = entity.text(purchaseRequisitionId),
            userName = entity.text(userName),
            createdAt = entity.text(createdAt),
            creatorPersona = entity.text(userPersona),
            comment = entity.text(commentString),
            isSupplierRelevant = entity.text(supplierRelevant).toBoolean(),
        )
    }
}
