/*
 * Creates the focus-change callback for the bottom sheet drag handle, which shows or clears a
 * border by writing two shared mutable states; whatever composable reads borderColor and
 * borderWidth recomposes when they change.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.FocusState as FocusStateImpl
import androidx.compose.ui.focus.b
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils

@ExperimentalComposeUiApi
@Composable
internal fun ListPickerBottomSheetDragHandleFocusLambda2(
    color: Color,
    handleSize: Dp,
    borderColor: MutableState<Color>,
    borderWidth: MutableState<Dp>,
): (FocusState) -> Unit {
    return lambda@{ focusState ->
        if ((focusState as FocusStateImpl).b()) {
            borderColor.value = color
            borderWidth.value = handleSize
        } else {
            // Otherwise the helpers are given Color.Transparent and 0 for the same two states.
            MetadataUtils.updateColorState(Color.Transparent, borderColor)
            MetadataUtils.updateDpState(borderWidth, 0)
        }
    }
}
