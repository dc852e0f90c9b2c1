/*
 * Composable that takes the picker state, modifier, colors and text styles for the label and
 * value.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ListPickerLabelAndValue(
    state: ListPickerState,
    modifier: Modifier,
    colors: ListPickerColors,
    labelAndValue: ListPickerTextStyles
) {
}
