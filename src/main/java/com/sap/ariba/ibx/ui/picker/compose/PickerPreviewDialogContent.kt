/*
 * Dialog body composable that shows a fixed heading above a lazy column with one row per selected
 * pair, each row drawn by the content factory.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.listpicker.ListPickerItem

internal class PickerPreviewDialogContent(
  private val selection: MutableState<Set<Pair<String, Int>>>,
  private val content: (Int, Pair<String, Int>) -> ListPickerItem
) {
  @Composable
  operator fun invoke() {
    Column {
      Text("Item update called, selection:")
      // Remembered once, but it reads selection.value each time the column runs it, so later picks
      // still show.
      val lazyContent = remember { PickerPreviewLazyColumnContent(selection, content) }
      LazyColumn(content = lazyContent)
    }
  }
}
