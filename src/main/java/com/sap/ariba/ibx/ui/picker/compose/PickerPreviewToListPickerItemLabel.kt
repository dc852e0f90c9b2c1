/*
 * Composable that draws the first element of the pair as a Text.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class PickerPreviewToListPickerItemLabel(
  private val label: Pair<String, Int>
) {
  @Composable
  operator fun invoke() {
    Text(label.first)
  }
}
