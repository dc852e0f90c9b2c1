package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.c0_2
import kotlin.math.max
import kotlin.math.min

internal class PopupPositionProviderLambda(
    private val transformOriginState: MutableState<c0_2>,
) : (v0.i, v0.i) -> Unit {
    override fun invoke(parentBounds: v0.i, menuBounds: v0.i) {
        // Horizontal origin: 0 when the menu opens to the right, 1 when it opens to the left.
        val originX =
            if (menuBounds.a < parentBounds.c) {
                // The menu ends at or before the parent starts, so the origin sits on its far
                // side.
                if (menuBounds.c <= parentBounds.a) {
                    1f
                } else if (menuBounds.c() != 0) {
                    // Overlapping, use the center of the overlap relative to the menu width.
                    val overlapCenter = (max(parentBounds.a, menuBounds.a) + min(parentBounds.c, menuBounds.c)) / 2
                    (overlapCenter - menuBounds.a).toFloat() / menuBounds.c()
                } else {
                    // Guards against a zero divisor.
                    0f
                }
            } else {
                0f
            }
        // Vertical origin: 0 when the menu opens below, 1 when it opens above.
        val originY =
            if (menuBounds.b < parentBounds.d) {
                // The condition is written the other way round from the horizontal check, so the
                // 1f case comes last.
                if (menuBounds.d > parentBounds.b) {
                    if (menuBounds.b() != 0) {
                        // Overlapping, use the center of the overlap relative to the menu height.
                        val overlapCenter = (max(parentBounds.b, menuBounds.b) + min(parentBounds.d, menuBounds.d)) / 2
                        (overlapCenter - menuBounds.b).toFloat() / menuBounds.b()
                    } else {
                        0f
                    }
                } else {
                    1f
                }
            } else {
                0f
            }
        val transformOrigin = androidx.compose.ui.graphics.E_2.j(originX, originY)
        // Writing the state triggers readers of the origin. The value is replaced on every call,
        // even when it is unchanged.
        transformOriginState.value = transformOrigin
    }
}
