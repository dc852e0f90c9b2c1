package com.sap.ariba.ibx.sarm.data.dto.requisition

/**
 * The status of a requisition or of one of its line items.
 */
enum class RequisitionStatus {
    AWAITING_APPROVAL,
    ORDERED,
    PARTIALLY_FULFILLED,
    PARTIALLY_INVOICED,
    PARTIALLY_REJECTED,
    REJECTED,
}
