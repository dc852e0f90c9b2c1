package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.MutableState

internal class WidthUpdateLambda(
    private val state: MutableState<v0.e_2>,
    private val density: Float
) : (v0.j) -> Unit {
    override fun invoke(size: v0.j) {
        // The high 32 bits of size.a are divided by density, e.g. 720 / 2 = 360.
        state.setValue(v0.e_2((size.a shr 32).toInt() / density))
    }
}
