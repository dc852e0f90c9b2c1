/*
 * On each edit, stores the full value, caret included, in shared state, then reports only the
 * plain text.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class TextFieldValueChange(
  val valueState: MutableState<TextFieldValue>,
  val onValueChange: (String) -> Unit,
) :
  (TextFieldValue) -> Unit {
  override fun invoke(p1: TextFieldValue) {
    // State is written first, so the callback sees the new value if it reads valueState.
    valueState.value = p1
    val str = p1.annotatedString.text
    onValueChange(str)
  }
}
