/*
 * Layout callback that turns the rectangle from q_2.f for the given coordinates into an IntRect
 * and stores it in the shared bounds state.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntRect

/** Captures the button's layout coordinates and writes its bounds into [bounds]. */
private class FabBoundsCapture(private val bounds: MutableState<IntRect>) :
    (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val rect = androidx.compose.ui.layout.q_2.f(coordinates)
        // toInt truncates toward zero, so 10.7 becomes 10 and -0.5 becomes 0; a, b, c and d fill
        // left, top, right and bottom.
        bounds.value = IntRect(rect.a.toInt(), rect.b.toInt(), rect.c.toInt(), rect.d.toInt())
    }
}
