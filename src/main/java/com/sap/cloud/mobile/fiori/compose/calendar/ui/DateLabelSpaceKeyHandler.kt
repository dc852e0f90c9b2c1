package com.sap.cloud.mobile.fiori.compose.calendar.ui

import android.view.KeyEvent
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

/**
 * KeyEvent handler to trigger the onClick listener if the SPACE key is pressed
 */
internal class DateLabelSpaceKeyHandler(val onClick: () -> Unit) : (ComposeKeyEvent) -> Boolean {
    override fun invoke(it: ComposeKeyEvent): Boolean {
        val event = it.nativeKeyEvent
        if (event.keyCode == KeyEvent.KEYCODE_SPACE && event.action == KeyEvent.ACTION_UP) {
            onClick.invoke()
        }
        // Returning false leaves SPACE unconsumed, so later handlers still receive it after
        // onClick runs.
        return false
    }
}
