package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.ui.focus.g_2
import androidx.compose.ui.input.key.KeyEvent

//Shows the picker dialog and updates the focus when the space key is pressed.
private fun onOpenPickerWithSpaceKey(state: ListPickerState, focusRequester: g_2): (KeyEvent) -> Boolean = {
    if (it.nativeKeyEvent.action == android.view.KeyEvent.ACTION_DOWN && it.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_SPACE) {
        // Only on a space key down, so one press opens once; returning false leaves the event
        // unconsumed.
        ShowExitDialog(state)
        g_2.a(focusRequester)
    }
    false
}
