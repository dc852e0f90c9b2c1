/*
 * Lazy list content that snapshots the selection into a list and emits one row per pair, with no
 * keys and null content types. Rows are drawn by the indexed row composable over that same
 * snapshot.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.listpicker.ListPickerItem

internal class PickerPreviewLazyColumnContent(
  private val selection: MutableState<Set<Pair<String, Int>>>,
  private val content: (Int, Pair<String, Int>) -> ListPickerItem
) : Function1<LazyListScope, Unit> {
  public override fun invoke(scope: LazyListScope) {
    // Rows follow the set's iteration order; an empty selection emits no rows.
    val result = selection.value.toList()
    val itemContent = PickerPreviewItemsIndexed3(result, content)
    scope.items(result.size, null, PickerPreviewItemsIndexed2(result)) { index ->
      itemContent(this, index)
    }
  }
}
