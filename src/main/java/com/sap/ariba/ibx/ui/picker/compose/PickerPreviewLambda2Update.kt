package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.runtime.MutableState
import logging.Logger3

// Logs the picked pair, sets the flag and stores the pair.
internal class PickerPreviewLambda2Update(
  private val expanded: MutableState<Boolean>,
  private val selectedItem: MutableState<Pair<String, Int>?>
) : Function1<Pair<String, Int>?, Unit> {
  public override fun invoke(pair: Pair<String, Int>?) {
    val logger = Logger3.logger
    logger.e("Picker update called")
    logger.e(pair.toString())
    // Set true on every call, even when pair is null.
    expanded.value = true
    // A null pair clears the stored selection.
    selectedItem.value = pair
  }
}
