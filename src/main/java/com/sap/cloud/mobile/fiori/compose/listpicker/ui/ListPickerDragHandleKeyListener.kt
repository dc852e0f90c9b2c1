/*
 * Key handler for the bottom sheet drag handle. On an ACTION_DOWN event for the Space key, it
 * launches ListPickerDragHandleAction in the given coroutine scope. Releases and other keys do
 * nothing.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import android.view.KeyEvent
import androidx.compose.ui.ExperimentalComposeUiApi
import app.input.KeyEventHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalComposeUiApi::class)
internal class ListPickerDragHandleKeyListener(
    private val state: ListPickerState,
    private val scope: CoroutineScope
) : (KeyEventHolder) -> Boolean {

    override fun invoke(holder: KeyEventHolder): Boolean {
        val event = holder.nativeKeyEvent
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_SPACE) {
            scope.launch(block = ListPickerDragHandleAction(state = state))
        }
        // Returns false even when it acted, leaving the event unconsumed.
        return false
    }
}
