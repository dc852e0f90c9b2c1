/*
 * Replays a FullScreenLoadingIndicator call with its stored optional value and defaults mask. Bit
 * 1 is set in the stored changed flags before they pass through updateChangedFlags.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class FullScreenLoadingIndicatorContent(private val value: Int?, private val changed: Int, private val defaults: Int) : (Composer, Int) -> Unit {
    override fun `invoke`(`$composer`: Composer, `$changed`: Int) {
        FullScreenLoadingIndicator(value, `$composer`, updateChangedFlags(changed or 1), defaults)
    }
}
