/*
 * Size callback that stores the high 32 bits of size.a divided by density as Dp; for example, 720
 * at 2f gives 360 Dp.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

internal class WidthUpdateLambda(
    private val state: MutableState<Dp>,
    private val density: Float
) : (v0.j) -> Unit {
    override fun invoke(size: v0.j) {
        state.setValue(Dp((size.a shr 32).toInt() / density))
    }
}
