package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.U
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.StateSetters

internal class IconButtonFocusListener(
    val color: Long,
    val elevation: Float,
    val colorState: U,
    val elevationState: U,
): Function1<FocusStateImpl, Unit> {
    /**
     * When focused, this applies the given colour and elevation. Otherwise it resets the colour to
     * Color.Transparent and the elevation to zero.
     */
    override fun invoke(it: FocusStateImpl) {
        if (it.b()) {
            colorState.value = Color(color.toULong())
            elevationState.value = Dp(elevation)
        } else {
            StateSetters.setColor(Color.Transparent, colorState)
            StateSetters.setDp(elevationState, 0)
        }
    }
}
