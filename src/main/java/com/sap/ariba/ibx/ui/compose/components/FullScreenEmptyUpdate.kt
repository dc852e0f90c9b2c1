/*
 * Redraws FullScreenEmpty from the stored icon, title and optional action resource IDs plus a
 * modifier, and passes a null action resource through unchanged.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class FullScreenEmptyUpdate(private val iconRes: Int, private val titleRes: Int, private val modifier: Modifier, private val actionRes: Int?, private val flags: Int, private val changed: Int) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        FullScreenEmpty(iconRes, titleRes, modifier, actionRes)
    }
}
