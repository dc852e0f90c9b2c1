/*
 * Sets the thumb to the highlight colour when a vertical drag begins, ignoring the touch position.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

internal class ScrollbarDragStartListener(
    private val packedColor: Color,
    private val colorState: MutableState<Color>
) :
    (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        colorState.value = packedColor
    }
}
