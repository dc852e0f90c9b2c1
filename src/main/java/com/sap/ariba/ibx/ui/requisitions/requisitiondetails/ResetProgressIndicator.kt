package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriProgressIndicatorState

/**
 * Effect run by the requisition details result screen on its progress indicator state.
 */
fun resetProgressIndicator(progressState: FioriProgressIndicatorState) {
    val defaultState = FioriProgressIndicatorState.ProgressState.STATE_DEFAULT
    // The state is changed in place; nothing is returned.
    progressState.i()
}
