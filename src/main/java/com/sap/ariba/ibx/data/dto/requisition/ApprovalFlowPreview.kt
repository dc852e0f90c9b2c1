/*
 * Pairs two adjacent approval nodes for display, or marks the preview as not renderable.
 */
package com.sap.ariba.ibx.data.dto.requisition

data class ApprovalFlowPreview(
    val sourceNode: ApprovalNodeDto = ApprovalNodeDto(), val targetNode: ApprovalNodeDto = ApprovalNodeDto(),
    val renderable: Boolean, val containsLastNode: Boolean = false
)
