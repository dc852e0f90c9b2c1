package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState as FocusStateImpl
import androidx.compose.ui.focus.b
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

//Changes the elevation and color on focus changes.
private fun ListPickerLabelValueFocusChange(
    focusedColor: Color,
    focusedElevation: Dp,
    colorState: MutableState<Color>,
    elevationState: MutableState<Dp>
): (FocusStateImpl) -> Unit = {
    if (it.b()) {
        // Color and elevation change together, so both stay in step.
        colorState.value = focusedColor
        elevationState.value = focusedElevation
    } else {
        // Any other focus state resets to Color.Transparent with zero elevation.
        colorState.value = Color.Transparent
        elevationState.value = 0.dp
    }
}
