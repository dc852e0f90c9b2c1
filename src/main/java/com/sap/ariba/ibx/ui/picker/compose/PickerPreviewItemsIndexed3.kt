/*
 * Row composable for the lazy list: takes the pair at the index, turns it into a ListPickerItem
 * with the factory and draws that item's composable.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.listpicker.ListPickerItem

internal class PickerPreviewItemsIndexed3(
  private val items: List<Pair<String, Int>>,
  private val itemContent: (Int, Pair<String, Int>) -> ListPickerItem
) {
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    index: Int
  ) {
    val item = items[index]
    itemContent(index, item).item()
  }
}
