package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.U
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Saves the current items of the list; fails when its items cannot be stored in a Bundle.
 */
internal class SaveFioriMultiSortDataList2 : (SaverScope, SnapshotStateList<U>) -> Any {
  override fun invoke(with: SaverScope, value: SnapshotStateList<U>): Any {
    // An empty list skips the check and is saved as an empty list.
    if (value.isNotEmpty()) {
      val first = value.first()
      // Only the first item is checked; later items are not tested here.
      if (!with.canBeSaved(first)) {
        throw IllegalStateException(
            "${first::class} cannot be saved. By default only types which can be stored in the Bundle class can be saved.")
      }
    }
    // Copies into a plain List, so later edits to the state list do not change it.
    return value.toList()
  }
}
