/*
 * Focus callback that flips the border width and highlight color shared with
 * FioriIconButtonContent. On focus it writes 2dp and the container color. On blur it writes -1dp
 * and transparent, and that negative width is what the hover logic checks.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class FioriIconButtonFocusChanged(containerColor : Color, borderWidth: MutableState<Dp>, borderColor: MutableState<Color>) : (FocusState) -> Unit {
  private val borderColor = borderColor
  private val borderWidth = borderWidth
  private val containerColor = containerColor

  override fun invoke(it: FocusState) {
    if (it.isFocused) {
      borderWidth.value = 2.dp
      borderColor.value = containerColor
    } else {
      borderWidth.value = (-1).dp
      borderColor.value = Color.Transparent
    }
  }
}
