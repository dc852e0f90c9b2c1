/*
 * Suspends one second, then builds one numbered pair per size-range value, logs them and always
 * wraps them in success.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.delay
import logging.Logger3

internal suspend fun PickerPreviewItemProducer(
  items: SnapshotStateList<Pair<String, Int>>
): Result<List<Pair<String, Int>>> {
  delay(1000L)
  // Uses the list size after the delay; with 3 items, range value 2 gives ("Item #5", 5).
  val mapped = PickerLimits.sizeRange.map {
    "Item #${items.size + it}" to (items.size + it)
  }
  Logger3.logger.e(mapped.toString())
  return Result.success(mapped)
}
