/*
 * Key handler that unwraps the native Android KeyEvent from a KeyEventHolder and throws
 * NullPointerException on a key-down of D-pad right or space.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import android.view.KeyEvent
import app.input.KeyEventHolder

internal class CoreMultiSortCriteriaKeyDirectionStub : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val keyEvent = (p1 as KeyEventHolder).nativeKeyEvent
        if (keyEvent.action == KeyEvent.ACTION_DOWN) {
            val keyCode = keyEvent.keyCode
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                throw NullPointerException()
            }
            if (keyCode == KeyEvent.KEYCODE_SPACE) {
                throw NullPointerException()
            }
        }
        // Every other case returns false, for example a key-up of space or a key-down of D-pad
        // left.
        return false
    }
}
