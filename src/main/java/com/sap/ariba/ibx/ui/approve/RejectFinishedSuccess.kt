/*
 * Event emitted after a requisition is rejected, carrying its id.
 */
package com.sap.ariba.ibx.ui.approve

public data class RejectFinishedSuccess(val requisitionId: String): ApproveUiEvent()
