package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.ui.layout.K_2
import androidx.compose.ui.layout.N_2
import androidx.compose.ui.layout.a_2
import vc.q_2

internal class FirstBaselineMeasure(
    val density: Float,
): q_2<N_2, K_2, v0.a_2, Any> {
    override fun g(scope: N_2, measurable: K_2, constraints: v0.a_2): Any {
        val placeable = measurable.u(constraints.a)
        val baseline = placeable.S(a_2.a)
        // Moves the content down so its first baseline sits at the given distance from the top.
        val placementY = scope.x0(density) - baseline
        // Example: a 20dp target at 2x density is 40px. With a 28px baseline, the content moves
        // down 12px and the height grows by 12.
        return scope.H(placeable.a, placeable.b + placementY, FirstBaselinePlacement(placeable, placementY))
    }
}
