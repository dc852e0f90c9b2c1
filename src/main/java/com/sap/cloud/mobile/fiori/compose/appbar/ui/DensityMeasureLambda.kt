/*
 * Layout callback that writes width, height and an offset into the shared FioriToolbarState on
 * each call. Pixel sizes become Dp by dividing by density.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Dp

internal class DensityMeasureLambda(
    private val toolbarState: FioriToolbarState,
    private val density: Float,
    private val offsetState: MutableState<d0.b_2>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // The high 32 bits of the packed Long give the width; for example, 1080 at density 3f
        // stores 360 Dp.
        val width = (coordinates.m() shr 32).toInt().toFloat()
        toolbarState.measuredWidth.setValue(Dp(width / density))
        // Masking the low 32 bits before the Int conversion drops the width bits, leaving only the
        // height.
        val height = (coordinates.m() and 0xFFFFFFFFL).toInt() / density
        toolbarState.measuredHeight.setValue(Dp(height))
        val position = coordinates.N(0L)
        val offset = d0.b_2.j(position, offsetState.value.a)
        toolbarState.measuredOffset.setValue(d0.b_2(offset))
    }
}
