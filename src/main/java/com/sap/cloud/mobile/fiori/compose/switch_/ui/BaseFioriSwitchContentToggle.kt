@file:Suppress("UNCHECKED_CAST")

package com.sap.cloud.mobile.fiori.compose.switch_.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.Density

/**
 * Sets the thumb content to the outlined box while the indicator is visible, and clears it otherwise.
 */
internal class BaseFioriSwitchContentToggle(
    private val indicatorVisible : MutableState<Boolean>,
    private val colors : FioriSwitchColors,
    private val density : Density,
    private val thumbContent : MutableState<(@Composable () -> Unit)?>,
) : () -> Unit {
    /**
     * Runs as a SideEffect after composition is applied, so the thumb content follows the
     * indicator value of the last composition.
     */
    override fun invoke() {
        if (indicatorVisible.value) {
            // A new composable instance is created only when no thumb content is set. Null clears
            // the thumb content entirely.
            if (thumbContent.value == null) {
                thumbContent.value = composableLambdaInstance(
                    1658641560,
                    true,
                    BaseFioriSwitchContentBox(colors, density)
                ) as (@Composable () -> Unit)
            }
        } else {
            thumbContent.value = null
        }
    }
}
