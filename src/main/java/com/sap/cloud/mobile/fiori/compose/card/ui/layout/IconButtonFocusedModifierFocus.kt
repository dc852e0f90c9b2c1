/*
 * Focus callback for an icon button. Unlike the two card callbacks, it takes its own focused
 * border color. When state.b() is true, all three states take the focused values from the
 * constructor.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.StateUpdates

internal class IconButtonFocusedModifierFocus(
    private val focusedBackgroundColor: Color,
    private val focusedBorderWidth: Dp,
    private val focusedBorderColor: Color,
    private val backgroundColorState: MutableState<Color>,
    private val borderWidthState: MutableState<Dp>,
    private val borderColorState: MutableState<Color>
) : Function1<@ParameterName(name = "it") FocusStateImpl, Unit> {
    override fun invoke(state: FocusStateImpl) {
        if(state.b()){
            backgroundColorState.value = focusedBackgroundColor
            borderWidthState.value = focusedBorderWidth
            borderColorState.value = focusedBorderColor
        } else {
            // When not focused, the background state is handed to StateUpdates.setColor with
            // Color.m, while the width returns to 0 dp and the border color is set directly to
            // Color.m.
            StateUpdates.setColor(Color.m, backgroundColorState)
            borderWidthState.value = Dp(0f)
            borderColorState.value = Color.m
        }
    }
}
