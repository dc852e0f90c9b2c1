package com.sap.ariba.ibx.data.dto.requisition

/**
 * Checks if requisition is composing
 */
fun RequisitionItem?.isComposing() : Boolean {
    // A null receiver gives false here and in the other checks below.
    return this?.status == RequisitionStatus.COMPOSING
}

/**
 * Checks if requisition is deletable
 */
fun RequisitionItem?.isDeletable() : Boolean {
    return isComposing()
}

/**
 * Checks if requisition is withdrawable
 */
fun RequisitionItem?.isWithdrawable() : Boolean {
    return this?.status == RequisitionStatus.SUBMITTED ||
           this?.status == RequisitionStatus.DENIED
}
