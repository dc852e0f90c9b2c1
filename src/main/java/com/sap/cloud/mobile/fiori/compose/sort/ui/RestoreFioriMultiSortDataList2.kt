package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.U
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList

/**
 * Restores the saved items into a new state list.
 */
internal class RestoreFioriMultiSortDataList2 : (List<U>) -> SnapshotStateList<U> {
  /**
   * Builds a new state list, so later edits do not change the saved list.
   */
  override fun invoke(value: List<U>): SnapshotStateList<U> = value.toMutableStateList()
}
