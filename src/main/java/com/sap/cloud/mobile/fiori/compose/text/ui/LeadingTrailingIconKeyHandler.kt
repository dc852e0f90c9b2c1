package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import app.input.KeyEventHolder

/**
 * Only key-down events move focus; key-up events are passed back to the caller.
 */
private class LeadingTrailingIconKeyHandler(private val focusManager: FocusManager) : (KeyEventHolder) -> Boolean {
    // Moves focus on arrow and tab keys; any other key is passed back.
    override fun invoke(keyEventHolder: KeyEventHolder): Boolean {
        with(keyEventHolder.nativeKeyEvent) {
            if (getAction() != android.view.KeyEvent.ACTION_DOWN) return false
            when (getKeyCode()) {
                android.view.KeyEvent.KEYCODE_DPAD_UP -> {
                    focusManager.moveFocus(FocusDirection.Previous)
                }
                android.view.KeyEvent.KEYCODE_DPAD_DOWN -> {
                    focusManager.moveFocus(FocusDirection.Next)
                }
                android.view.KeyEvent.KEYCODE_TAB -> {
                    // Shift+Tab moves back and plain Tab moves forward, following normal tab
                    // order.
                    focusManager.moveFocus(if (isShiftPressed) FocusDirection.Previous else FocusDirection.Next)
                }
                else -> {
                    return false
                }
            }
        }
        // Mapped keys count as handled; unmapped ones are passed back to callers.
        return true
    }
}
