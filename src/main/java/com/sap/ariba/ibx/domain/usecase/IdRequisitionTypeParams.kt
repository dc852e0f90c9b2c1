/*
 * Bundles an id with a requisition type; toString labels both fields as Params.
 */
package com.sap.ariba.ibx.domain.usecase

import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType

data class IdRequisitionTypeParams(
    val id: String,
    val requisitionType: RequisitionType
) {
    override fun toString(): String = "Params(id=$id, requisitionType=$requisitionType)"
}
