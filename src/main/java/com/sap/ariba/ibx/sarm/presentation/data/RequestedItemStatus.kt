package com.sap.ariba.ibx.sarm.presentation.data

import com.sap.ariba.ibx.sarm.data.dto.requisition.RequisitionStatus

/** The status of a requested item or requisition, as its tag shows it. */
enum class RequestedItemStatus {
    UNKNOWN,
    AWAITING_APPROVAL,
    PREPARING_ORDERS,
    PARTIALLY_APPROVED,
    PARTIALLY_REJECTED,
    PARTIALLY_INVOICED,
    PARTIALLY_ORDERED,
    PARTIALLY_FULFILLED,
    FULFILLED,
    INVOICED,
    ORDERED,
    FAILED_TO_PROCESS,
    FAILED,
    REJECTED;

    companion object {
        /** A status missing from the map has no entry; callers fall back to grey. */
        fun createStatusColorMap(): Map<RequestedItemStatus, TagColor> = buildMap {
            put(UNKNOWN, TagColor.GREY)
            put(AWAITING_APPROVAL, TagColor.GREY)
            put(PREPARING_ORDERS, TagColor.GREY)
            put(PARTIALLY_APPROVED, TagColor.BLUE)
            put(PARTIALLY_REJECTED, TagColor.BLUE)
            put(PARTIALLY_INVOICED, TagColor.BLUE)
            put(PARTIALLY_ORDERED, TagColor.BLUE)
            put(PARTIALLY_FULFILLED, TagColor.BLUE)
            put(FULFILLED, TagColor.GREEN)
            put(INVOICED, TagColor.GREEN)
            put(ORDERED, TagColor.GREEN)
            put(FAILED_TO_PROCESS, TagColor.RED)
            put(FAILED, TagColor.RED)
            put(REJECTED, TagColor.RED)
        }
    }
}

/** Every requisition status has a requested-item status of the same name. */
fun RequisitionStatus.toRequestedItemStatus(): RequestedItemStatus = RequestedItemStatus.valueOf(name)
