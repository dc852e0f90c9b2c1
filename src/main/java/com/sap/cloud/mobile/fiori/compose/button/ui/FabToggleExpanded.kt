/*
 * Flips the shared state on each call: primary becomes secondary, and any value other than
 * primary, including secondary, becomes primary.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.MutableState

private class FabToggleExpanded(private val expandedState: MutableState<FabState>) : () -> Unit {
    override fun invoke() {
        expandedState.value =
            if (expandedState.value == ButtonType.primary) {
                ButtonType.secondary
            } else {
                ButtonType.primary
            }
    }
}
