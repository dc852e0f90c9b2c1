/*
 * Restores the thumb colour when a drag is cancelled, by writing the given colour into the shared
 * state.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

internal class ScrollbarColorCancelAction(private val packedColor: Color, private val colorState: MutableState<Color>) : () -> Unit {
    override fun invoke() {
        colorState.value = packedColor
    }
}
