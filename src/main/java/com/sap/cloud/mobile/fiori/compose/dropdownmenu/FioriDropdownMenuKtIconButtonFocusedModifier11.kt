/*
 * Focus listener for an icon button. When the button gains focus, it writes a highlight colour and
 * an elevation into two MutableState holders; when focus leaves, it resets them to
 * Color.Unspecified and zero.
 */
package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState as FocusStateImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp as FloatUtils

/**
 * Called when the icon button's focus state changes.
 */
internal class FioriDropdownMenuKtIconButtonFocusedModifier11(
    private val color: Long,
    private val elevation: Float,
    private val colorState: MutableState<Color>,
    private val elevationState: MutableState<FloatUtils>,
) : (FocusStateImpl) -> Unit {
    override fun invoke(
        it: FocusStateImpl,
    ) {
        val getFocused = it.isFocused
        if (getFocused) {
            // The colour arrives as a packed Long and is rebuilt with Color(ULong), while the
            // elevation Float is wrapped as a Dp value.
            colorState.value = Color(color.toULong())
            elevationState.value = FloatUtils(elevation)
        } else {
            colorState.value = Color.Unspecified
            elevationState.value = FloatUtils(0f)
        }
    }
}
