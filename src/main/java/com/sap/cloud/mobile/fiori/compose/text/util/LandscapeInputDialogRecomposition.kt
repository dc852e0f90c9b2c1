package com.sap.cloud.mobile.fiori.compose.text.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import com.sap.cloud.mobile.fiori.compose.text.ui.TextFieldDimensions

/**
 * Composes LandscapeTextFieldDialog again with the same arguments.
 *
 * @param initialValue - the initial value of the associated text field.
 * @param style - text field style/dimension specified
 * @param isActive - if input is active
 * @param onValueChange - the callback for value change
 */

@Composable
internal fun LandscapeInputDialogRecomposition(
    initialValue: TextFieldValue,
    isActive: Boolean,
    style: TextFieldDimensions,
    onValueChange: (TextFieldValue) -> Unit
) {
    // Arguments are passed by position in a different order from this function's parameters:
    // onValueChange second, isActive third, then style.
    LandscapeTextFieldDialog(initialValue, onValueChange, isActive, style)
}
