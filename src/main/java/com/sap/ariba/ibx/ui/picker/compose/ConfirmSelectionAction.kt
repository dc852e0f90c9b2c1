package com.sap.ariba.ibx.ui.picker.compose

import com.sap.cloud.mobile.fiori.compose.listpicker.ui.g_2
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.h_2

// hands the picker state a callback that ignores the selected set and invokes onConfirm
internal class ConfirmSelectionAction(
    private val state: h_2,
    private val onConfirm: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The selected set passed to the callback is discarded, so onConfirm learns only that
        // confirmation happened.
        g_2.H(state) { _: Set<*> -> onConfirm() }
    }
}
