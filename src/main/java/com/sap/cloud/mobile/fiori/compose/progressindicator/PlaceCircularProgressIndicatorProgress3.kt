package com.sap.cloud.mobile.fiori.compose.progressindicator

// Circular progress indicator progress
private class PlaceCircularProgressIndicatorProgress3(private val state: FioriProgressIndicatorState) : (() -> Float) {
    override fun invoke(): Float {
        // Success and error both draw a full ring, whatever the progress holds. For example, 0.4
        // with STATE_ERROR gives 1.0.
        return if (state.state == FioriProgressIndicatorState.ProgressState.STATE_SUCCESS ||
            state.state == FioriProgressIndicatorState.ProgressState.STATE_ERROR
        ) {
            1.0f
        } else {
            state.progress
        }
    }
}
