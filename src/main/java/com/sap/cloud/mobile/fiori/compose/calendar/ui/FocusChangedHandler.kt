/*
 * Focus listener that drives two shared states. On focus it sets the indicator state to
 * FocusIndicator(2) and the colour state to focusColor. On losing focus it passes both states to
 * StateHelpers to apply -1 and Color.Unspecified.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.StateHelpers
import indicator.FocusIndicator

internal class FocusChangedHandler(
    private val focusColor: Color,
    private val focusedShape: MutableState<FocusIndicator>,
    private val focusedColor: MutableState<Color>
) : (FocusState) -> Unit {

    override fun invoke(it: FocusState) {
        if (it.isFocused) {
            focusedShape.value = FocusIndicator(2)
            focusedColor.value = focusColor
        } else {
            StateHelpers.updateIndicator(focusedShape, -1)
            StateHelpers.updateColor(Color.Unspecified, focusedColor)
        }
    }
}
