/*
 * Focus callback for the carousel card surface that writes its look into three mutable states.
 * When state.b() is true, it sets the focused background and border width and passes the border
 * color state to StateUpdates.setColor. Otherwise it passes the background state to
 * StateUpdates.setColor, sets the width to zero and sets the border color to Color.m.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.StateUpdates

internal class CarouselSameHeightSurfaceFocus(
    private val focusedBackgroundColor: Color,
    private val focusedBorderWidth: Dp,
    private val backgroundColorState: MutableState<Color>,
    private val borderWidthState: MutableState<Dp>,
    private val borderColorState: MutableState<Color>
) : Function1<@ParameterName(name = "it") FocusStateImpl, Unit> {
    override fun invoke(state: FocusStateImpl) {
        if(state.b()){
            backgroundColorState.value = focusedBackgroundColor
            borderWidthState.value = focusedBorderWidth
            StateUpdates.setColor(Color.m, borderColorState)
        } else {
            StateUpdates.setColor(Color.m, backgroundColorState)
            borderWidthState.value = Dp(0f)
            borderColorState.value = Color.m
        }
    }
}
