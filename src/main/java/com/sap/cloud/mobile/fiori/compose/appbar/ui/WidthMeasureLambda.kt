package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.p_2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.StateUtils
import kotlin.jvm.internal.Ref

internal class WidthMeasureLambda(
    private val widthState: Ref.ObjectRef<MutableState<*>>,
    private val density: Float
) : (p_2) -> Unit {
    override fun invoke(coordinates: p_2) {
        // The high 32 bits of m() are divided by density, e.g. 1080 / 2.75 ≈ 392.7.
        StateUtils.setFloatValue(widthState.element, (coordinates.m() shr 32).toInt() / density)
    }
}
