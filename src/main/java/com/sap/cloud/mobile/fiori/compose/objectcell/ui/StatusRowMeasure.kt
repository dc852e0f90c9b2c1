/*
 * Measures the content with the incoming constraints, then reports a layout whose b grows by an
 * amount read from measurements.block1LineBottomLine, and places the content through
 * StatusRowPlaceable.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.ui.layout.K_2
import androidx.compose.ui.layout.N_2
import vc.q_2

internal class StatusRowMeasure(
    val density: v0.b_2,
    val measurements: FioriCellContentState,
    val index: Int,
): q_2<N_2, K_2, v0.a_2, Any> {
    override fun g(scope: N_2, measurable: K_2, constraints: v0.a_2): Any {
        val placeable = measurable.u(constraints.a)
        val heightDp = density.V(placeable.b)
        // Extends the height down to the recorded bottom line, or by 4 when none is recorded.
        val extraHeight = density.i0((if (measurements.block1LineBottomLine.size > index) measurements.block1LineBottomLine[index].value.positionDp - heightDp else 4f))
        // Example: if entry index has positionDp 40 and heightDp is 32, 8f goes through
        // density.i0; when index is at or past the list size, 4f is used instead, and toInt
        // truncates the result.
        return scope.H(placeable.a, placeable.b + extraHeight.toInt(), StatusRowPlaceable(placeable))
    }
}
