package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.foundation.lazy.LazyListState
import app.screen.UiState

/**
 * Data class equality also compares both callbacks, which lambdas usually do by identity.
 */
data class RequisitionDetailsScreenData(
    val uiState: UiState,
    val scrollState: LazyListState,
    val isLineItemDetailsButtonVisible: Boolean,
    val onDeleteRequisitionClicked: () -> Unit,
    val onWithdrawRequisitionClicked: () -> Unit
) {
    /** The screen's data without the delete and withdraw actions (the toolbar's menu offers them). */
    constructor(uiState: UiState, scrollState: LazyListState, isLineItemDetailsButtonVisible: Boolean) :
        this(uiState, scrollState, isLineItemDetailsButtonVisible, {}, {})
}
