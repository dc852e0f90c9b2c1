/*
 * One approval step; every field defaults to empty, so a blank placeholder node is possible.
 */
package com.sap.ariba.ibx.data.dto.requisition

data class ApprovalNodeDto(
    val id: String = "",
    val nodeStatus: String = "",
    val approvedBy: String = "",
    val approverName: String = "",
    val approvalNodeName: String = ""
)
