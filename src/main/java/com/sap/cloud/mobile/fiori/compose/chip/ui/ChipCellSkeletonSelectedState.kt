package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState as FocusStateImpl
import androidx.compose.ui.focus.b
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Updates the border width and background color of the skeleton chip cell when its focus state changes.
 *
 * @param selectedBackgroundColor The background color used while focused
 * @param borderWidthState The border width state of the skeleton chip cell
 * @param backgroundColorState The background color state of the skeleton chip cell
 *
 */
internal class ChipCellSkeletonSelectedState(
    val selectedBackgroundColor: Color,
    val borderWidthState: MutableState<Dp>,
    val backgroundColorState: MutableState<Color>
) : (FocusStateImpl) -> Unit {
    /**
     * Focus on gives border width 2 and the selected background. Focus off gives width 0 and a
     * transparent background.
     */
    override fun invoke(focusState: FocusStateImpl) {
        val borderWidth = if (focusState.b()) 2f else 0f
        // Both states are written on every focus change, so the border and the background always
        // follow the same focus result.
        borderWidthState.value = Dp(borderWidth)
        val background = if (focusState.b()) {
            selectedBackgroundColor
        } else {
            Color.Transparent
        }
        backgroundColorState.value = background
    }
}
