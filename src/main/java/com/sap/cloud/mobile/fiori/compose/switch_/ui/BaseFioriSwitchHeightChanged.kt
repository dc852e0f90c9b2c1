/*
 * Layout callback that converts the measured height from pixels to Dp with the given density and
 * stores it in heightState. For example, 96 px at density 2 stores 48 dp.
 */
package com.sap.cloud.mobile.fiori.compose.switch_.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class BaseFioriSwitchHeightChanged(
    private val density : Density,
    private val heightState : MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        heightState.value = with(density) { coordinates.size.height.toDp() }
    }
}
