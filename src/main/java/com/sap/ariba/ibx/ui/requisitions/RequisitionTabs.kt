package com.sap.ariba.ibx.ui.requisitions

/** The tabs of the requisitions screen; a chip's id is its tab's ordinal. */
enum class RequisitionTabs {
    MY_REQUISITIONS,
    TO_APPROVE,
}
