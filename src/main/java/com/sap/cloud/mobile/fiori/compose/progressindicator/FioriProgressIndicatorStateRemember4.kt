/*
 * Calls initialize on the held progress state each time this is composed.
 */
package com.sap.cloud.mobile.fiori.compose.progressindicator

import androidx.compose.runtime.Composable

@Suppress("MaxLineLength")
private class FioriProgressIndicatorStateRemember4(private val state: FioriProgressIndicatorState) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        state.initialize()
    }
}
