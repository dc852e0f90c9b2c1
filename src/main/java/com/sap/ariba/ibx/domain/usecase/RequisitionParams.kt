package com.sap.ariba.ibx.domain.usecase

/**
 * Parameters holding a requisition ID.
 */
data class RequisitionParams(
    val requisitionId: String
) {
    /**
     * Replaces the generated toString, so output starts with Params, not RequisitionParams.
     */
    override fun toString(): String = "Params(requisitionId=$requisitionId)"
}
