/*
 * Keyboard-action handler that ignores its KeyboardActionScope and launches a coroutine on the
 * given scope to hide the software keyboard. A null controller makes the launched block do
 * nothing.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SearchFieldKeyboardHide(
    private val scope: CoroutineScope,
    private val keyboardController: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {
    override operator fun invoke(scopeReceiver: KeyboardActionScope) {
        scope.launch {
            keyboardController?.hide()
        }
    }
}
