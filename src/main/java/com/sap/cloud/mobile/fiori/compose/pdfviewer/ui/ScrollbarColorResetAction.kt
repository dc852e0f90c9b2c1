/*
 * Sets the thumb back to the given colour when a drag ends, by writing to the shared colour state.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

internal class ScrollbarColorResetAction(
    private val packedColor: Color,
    private val colorState: MutableState<Color>
) :
    () -> Unit {
    override fun invoke() {
        colorState.value = packedColor
    }
}
