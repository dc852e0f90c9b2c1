/*
 * Event emitted after a requisition is approved, carrying its id.
 */
package com.sap.ariba.ibx.ui.approve

public data class ApproveFinishedSuccess(val requisitionId: String): ApproveUiEvent()
