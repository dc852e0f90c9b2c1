/*
 * Layout callback that stores the measured height, converted from pixels to Dp, in spacingState.
 * For example, a 24 px height at density 3 stores 8 dp.
 */
package com.sap.cloud.mobile.fiori.compose.switch_.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class BaseFioriSwitchSpacingChanged(
    private val density : Density,
    private val spacingState : MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        spacingState.value = with(density) { coordinates.size.height.toDp() }
    }
}
