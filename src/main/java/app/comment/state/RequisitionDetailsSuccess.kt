/*
 * Wraps a RequisitionDetailsDto as a CommentAction; equality delegates to the DTO's equals.
 */
package app.comment.state

import app.requisition.dto.RequisitionDetailsDto

data class RequisitionDetailsSuccess(val data: RequisitionDetailsDto) : CommentAction()
