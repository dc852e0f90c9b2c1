/*
 * Reads two Y_2<Float> holders and a MutableState afresh on every call, and passes their current
 * values to the layer's j, k, b and s methods.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.animation.core.Y_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.T
import androidx.compose.ui.graphics.c0_2

internal class DropdownMenuContentGraphicsLambda(
    private val colorState: MutableState<c0_2>,
    private val scaleAnim: Y_2<Float>,
    private val alphaAnim: Y_2<Float>,
) : (T) -> Unit {
    override fun invoke(graphicsLayer: T) {
        graphicsLayer.run {
            // A single read of scaleAnim is passed to both j and k, so within one call they always
            // get equal values.
            val scale = scaleAnim.j.value.toFloat()
            j(scale)
            k(scale)
            b(alphaAnim.j.value.toFloat())
            s(colorState.value.a)
        }
    }
}
