/*
 * Close callback that empties the shared item list and logs, so the next load numbers pairs from
 * zero again.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.runtime.snapshots.SnapshotStateList
import logging.Logger3

internal class PickerPreviewLambda2Closed(
  private val items: SnapshotStateList<Pair<String, Int>>
) : Function0<Unit> {
  public override fun invoke() {
    items.clear()
    Logger3.logger.e("Picker closed")
  }
}
