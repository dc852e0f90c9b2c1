/*
 * Holds the unique name and optional comment that the approve path of
 * ApproveRejectRequisitionUseCase reads.
 */
package com.sap.ariba.ibx.domain.usecase.requisition

data class ApproveParams(val uniqueName: String, val comment: String?) {
    override fun toString(): String = "Params(uniqueName=$uniqueName, comment=$comment)"
}
