package com.sap.cloud.mobile.fiori.compose.progressindicator

// Current progress value
private class FioriLinearProgressIndicatorValue1(private val state: FioriProgressIndicatorState) : (() -> Float) {
    override fun invoke(): Float {
        // Reads the progress on each call, so changes to the state show up without rebuilding
        // this.
        return state.progress
    }
}
