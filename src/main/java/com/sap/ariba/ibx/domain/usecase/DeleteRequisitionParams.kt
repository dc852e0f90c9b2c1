/*
 * Wraps the whole requisition item to delete, and toString prints it under the name Params.
 */
package com.sap.ariba.ibx.domain.usecase

import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem

data class DeleteRequisitionParams(val requisition: RequisitionItem) {
    override fun toString(): String = "Params(requisition=$requisition)"
}
