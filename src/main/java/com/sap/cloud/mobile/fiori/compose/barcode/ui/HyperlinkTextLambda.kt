/*
 * Layout callback that converts a laid-out element's pixel height to Dp with the given density and
 * stores it in shared state.
 */
package com.sap.cloud.mobile.fiori.compose.barcode.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class HyperlinkTextLambda(
    private val density: Density,
    private val textHeight: MutableState<Dp>
) :
    Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Only the first measured height is kept.
        if (textHeight.value == 0.dp) {
            // At density 2.0, for example, a height of 48 px is stored as 24 dp.
            textHeight.value = with(density) { coordinates.size.height.toDp() }
        }
    }
}
