package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.ui.focus.g_2

//Shows the picker dialog and updates the focus on a click on the label and value.
private fun onOpenPicker(state: ListPickerState, focusRequester: g_2): () -> Unit = {
    ShowExitDialog(state)
    g_2.a(focusRequester)
}
