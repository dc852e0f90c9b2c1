/*
 * Focus callback for content that writes background, border width and border color into three
 * mutable states on each focus change.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Focus callback with the same shape as CarouselSameHeightSurfaceFocus: it writes the content's
 * focus look into three mutable states.
 */
internal class ContentFocusedModifierFocus(
    private val focusedBackgroundColor: Color,
    private val focusedBorderWidth: Dp,
    private val backgroundColorState: MutableState<Color>,
    private val borderWidthState: MutableState<Dp>,
    private val borderColorState: MutableState<Color>
) : Function1<@ParameterName(name = "it") FocusStateImpl, Unit> {
    override fun invoke(state: FocusStateImpl) {
        // Both branches assign Color.o to the border color, so only the background and the width
        // change with focus. When state.b() is false, the background also becomes Color.o and the
        // width drops to 0 dp.
        if(state.b()){
            backgroundColorState.value = focusedBackgroundColor
            borderWidthState.value = focusedBorderWidth
            borderColorState.value = Color.o
        } else {
            backgroundColorState.value = Color.o
            borderWidthState.value = Dp(0f)
            borderColorState.value = Color.o
        }
    }
}
