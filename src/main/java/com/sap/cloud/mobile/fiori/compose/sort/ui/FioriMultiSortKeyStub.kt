/*
 * Callback that reads the native KeyEvent from a KeyEventHolder, then throws NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import app.input.KeyEventHolder

internal class FioriMultiSortKeyStub : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        (p1 as KeyEventHolder).nativeKeyEvent
        throw NullPointerException()
    }
}
