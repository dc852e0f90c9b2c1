/*
 * Key handler that treats the Enter key as a click on a menu item.
 */
package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

internal class FioriDropdownMenuKtFioriDropdownMenuItem41(
    private val onClick: () -> Unit,
) : (KeyEvent) -> Boolean {
    override fun invoke(
        event: KeyEvent,
    ): Boolean {
        val nativeKeyEvent = (event).nativeKeyEvent
        // Only the KeyDown of Enter counts. The matching KeyUp and every other key return false,
        // so they stay unconsumed; returning true marks the event as consumed.
        if (event.type == KeyEventType.KeyDown &&
            Key(nativeKeyEvent.keyCode) == Key.Enter
        ) {
            onClick.invoke()
            return true
        }
        return false
    }
}
