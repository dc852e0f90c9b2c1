/*
 * Key handler over the native KeyEvent in a KeyEventHolder: releasing Tab reads the Shift state,
 * then throws NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import android.view.KeyEvent
import app.input.KeyEventHolder

internal class CoreMultiSortCriteriaTabKeyStub : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val keyEvent = (p1 as KeyEventHolder).nativeKeyEvent
        if (keyEvent.action == KeyEvent.ACTION_UP && keyEvent.keyCode == KeyEvent.KEYCODE_TAB) {
            keyEvent.isShiftPressed
            throw NullPointerException()
        }
        // Any other event returns false, for example a Tab key-down.
        return false
    }
}
