package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.textfield.FioriTextFieldContent

/**
 * Text Field Skeleton
 *
 * @param modifier modifier for the text field
 * @param value text field value
 * @param onValueChange called once the text field value has changed
 * @param enabled determines if the text field is enabled
 * @param readOnly determines if the text field is read only
 * @param isError determines validation status
 * @param hint text field content
 * @param colors text field colors
 * @param styles text field text styles
 * @param shapes text field dimensions
 * @param contentDescription content description of the container
 * @param interactionSource event emitter
 * @param content content composable
 */
@Composable
private fun TextFieldSkeletonContent(
  modifier: Modifier,
  value: TextFieldValue,
  onValueChange: (TextFieldValue) -> Unit,
  enabled: Boolean,
  readOnly: Boolean,
  isError: Boolean,
  isFocused: Boolean,
  singleLine: Boolean,
  hint: FioriTextFieldContent,
  colors: FioriTextFieldColors,
  styles: TextFieldTextStyles,
  shapes: TextFieldDimensions,
  contentDescription: String,
  interactionSource: MutableInteractionSource,
  content: a_2,
) {
  // Arguments go by position, so their order must match TextFieldSkeleton's declared parameter
  // order exactly; swapping two of the Boolean flags (enabled, readOnly, isError, isFocused,
  // singleLine) would still compile but silently change how the field behaves.
  TextFieldSkeleton(
    modifier,
    value,
    onValueChange,
    enabled,
    readOnly,
    isError,
    isFocused,
    singleLine,
    hint,
    colors,
    styles,
    shapes,
    contentDescription,
    interactionSource,
    content,
  )
}
