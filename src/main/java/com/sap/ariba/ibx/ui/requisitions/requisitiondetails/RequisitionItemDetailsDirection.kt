package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

/** The requisition details screen's name for its navigation to a line item's details (action 0x7f0a00a2, "data"). */
typealias RequisitionItemDetailsDirection = ActionToRequisitionItemDetails
