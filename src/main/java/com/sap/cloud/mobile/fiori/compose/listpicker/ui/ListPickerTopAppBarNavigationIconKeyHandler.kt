package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.nativeKeyEvent
import android.view.KeyEvent as PlatformKeyEvent

/**
 * Key handler of the navigation icon: Meta + Tab moves the focus to the floating action button.
 */
private class ListPickerTopAppBarNavigationIconKeyHandler(
    private val state: ListPickerState
) : (KeyEvent) -> Boolean {

    /**
     * Consumes only a key-down Meta + Tab, and only once fabFocusRequester is initialized; key-up
     * and every other key return false so other handlers still receive them.
     */
    override fun invoke(keyEvent: KeyEvent): Boolean {
        var consumed = false
        val platformEvent: PlatformKeyEvent = keyEvent.nativeKeyEvent
        if (platformEvent.action == PlatformKeyEvent.ACTION_DOWN &&
            platformEvent.keyCode == PlatformKeyEvent.KEYCODE_TAB && platformEvent.isMetaPressed) {
            // Meta + Tab - go to the floating action button
            if (state::fabFocusRequester.isInitialized) {
                // Read only after the isInitialized check, because reading an unassigned lateinit
                // property throws.
                val fabFocusRequester: FocusRequester = state.fabFocusRequester
                fabFocusRequester.requestFocus()
                consumed = true
            }
        }
        return consumed
    }
}
