package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.runtime.MutableState
import logging.Logger3

/** Logs a picker update, opens the dialog and stores the new selection. */
internal fun <T> pickerPreviewUpdate(
    open: MutableState<Boolean>,
    selected: MutableState<Set<T>>,
): (Set<T>) -> Unit = {
    Logger3.e("Picker update called")
    Logger3.e(it.toString())
    open.value = true
    selected.value = it
}
