package com.sap.cloud.mobile.fiori.compose.progressindicator

/**
 * A progress indicator's state from its state code (0 default, 1 error, 2 success, 3 indeterminate, the order of
 * [FioriProgressIndicatorState.ProgressState]).
 */
fun FioriProgressIndicatorContent(stateCode: Int): FioriProgressIndicatorState =
    FioriProgressIndicatorState(FioriProgressIndicatorState.ProgressState.entries[stateCode])
