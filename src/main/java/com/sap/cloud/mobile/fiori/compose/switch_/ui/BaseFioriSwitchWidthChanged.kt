/*
 * Layout callback that converts the measured width from pixels to Dp and stores it in widthState.
 * For example, 150 px at density 1.5 stores 100 dp.
 */
package com.sap.cloud.mobile.fiori.compose.switch_.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class BaseFioriSwitchWidthChanged(
    private val density : Density,
    private val widthState : MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        widthState.value = with(density) { coordinates.size.width.toDp() }
    }
}
