/*
 * A keyboard action handler that ignores its KeyboardActionScope and calls g_2.a with null on each
 * invocation.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.foundation.text.KeyboardActionScope

internal class FastFilterKeyboardAction : (KeyboardActionScope) -> Unit {
    /**
     * The Action
     */
    override fun invoke(keyboardActions: KeyboardActionScope) {
        androidx.compose.ui.focus.g_2.a(null)
    }
}
