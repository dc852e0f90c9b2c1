/*
 * Layout callback that divides the high 32 bits of coordinates.m() by density and passes the
 * result to StateUtils.setFloatValue. It reads widthState.element on each call, so replacing that
 * element redirects later writes.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.StateUtils
import kotlin.jvm.internal.Ref

internal class WidthMeasureLambda(
    private val widthState: Ref.ObjectRef<MutableState<*>>,
    private val density: Float
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        StateUtils.setFloatValue(widthState.element, (coordinates.m() shr 32).toInt() / density)
    }
}
