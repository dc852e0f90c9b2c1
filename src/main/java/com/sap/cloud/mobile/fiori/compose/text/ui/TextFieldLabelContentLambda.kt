package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable

/**
 * Text Field Label Content
 *
 * @param text label
 * @param enabled textfield status
 * @param readOnly read only status
 * @param isError validation status
 * @param isActive whether the label is active
 * @param colors text field colors
 * @param styles text field text styles
 * @param shapes text field dimensions
 */
@Composable
private fun TextFieldLabelContent(
  text: String,
  enabled: Boolean,
  readOnly: Boolean,
  isError: Boolean,
  isActive: Boolean,
  colors: FioriTextFieldColors,
  styles: TextFieldTextStyles,
  shapes: TextFieldDimensions,
) {
  // Passes every argument unchanged and by name to TextFieldLabel, so a renamed or added
  // TextFieldLabel parameter must be mirrored in this wrapper.
  TextFieldLabel(
    text = text,
    enabled = enabled,
    readOnly = readOnly,
    isError = isError,
    isActive = isActive,
    colors = colors,
    styles = styles,
    shapes = shapes,
  )
}
