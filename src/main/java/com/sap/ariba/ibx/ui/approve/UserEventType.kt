package com.sap.ariba.ibx.ui.approve

/** Which decision the approve screen is taking: approving or rejecting the requisition. */
enum class UserEventType {
    APPROVE,
    REJECT
}
