package com.sap.ariba.ibx.api.ariba.data.service.requisition

/** Whose requisition it is: one to approve, or the user's own as its buyer. */
enum class RequisitionType {
    APPROVER,
    BUYER
}
