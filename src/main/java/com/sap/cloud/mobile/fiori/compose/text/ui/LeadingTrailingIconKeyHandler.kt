package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import app.input.KeyEventHolder

/**
 * The key action is never checked, so every delivered event moves focus, whether key down or key
 * up.
 */
private class LeadingTrailingIconKeyHandler(private val focusManager: FocusManager) : (KeyEventHolder) -> Boolean {
    // Moves focus on arrow and tab keys; any other key moves focus forward.
    override fun invoke(keyEventHolder: KeyEventHolder): Boolean {
        with(keyEventHolder.nativeKeyEvent) {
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
                    focusManager.moveFocus(FocusDirection.Next)
                }
            }
        }
        // Every key counts as handled, including unmapped ones, so callers never get a key passed
        // back.
        return true
    }
}
