/*
 * Moves keyboard focus between elements when the circular progress indicator receives key events,
 * and reports to the caller whether it handled the event.
 */
package com.sap.cloud.mobile.fiori.compose.progressindicator

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.KeyEvent

// Circular Progress Indicator's KeyEvent: Tab (key code 61) moves focus forward, Shift+Tab backward.
private class FioriCircularProgressIndicatorKeyEvent7(private val focusManager: FocusManager) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        val nativeKeyEvent = event.nativeKeyEvent
        // Only key down is acted on, so one Tab press moves focus once; the matching key up and
        // every other key fall through to false.
        val b = if (nativeKeyEvent.keyCode == 61 && nativeKeyEvent.action == android.view.KeyEvent.ACTION_DOWN) {
            // Handle android KeyEvent.ACTION_DOWN event
            focusManager.moveFocus(
                if (!nativeKeyEvent.isShiftPressed) FocusDirection.Next else FocusDirection.Previous
            )
            // Returning true tells the caller this event was handled.
            true
        } else false
        return b
    }
}
