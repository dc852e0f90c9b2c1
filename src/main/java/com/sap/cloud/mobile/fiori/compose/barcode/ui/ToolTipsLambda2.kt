/*
 * Text-layout callback that scales the shared font size by 0.9 after each overflowing layout. The
 * new value recomposes the text, and this repeats until the text fits.
 */
package com.sap.cloud.mobile.fiori.compose.barcode.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit

internal class ToolTipsLambda2(private val fontSize: MutableState<TextUnit>) : Function1<TextLayoutResult, Unit> {
    override fun invoke(result: TextLayoutResult) {
        // Shrink the font while the text still overflows.
        if (result.hasVisualOverflow) {
            // The factor compounds on each pass, so 14 sp becomes 12.6 sp and then 11.34 sp.
            fontSize.value = fontSize.value * 0.9F
        }
    }
}
