/*
 * Long-press handling for one mini FAB item: each gesture waits for a first down, skips pointers
 * other than touch and stylus, then races release against the timeout. A release or cancel in time
 * leaves the selection unchanged; a timeout toggles the selection and consumes the next event.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.PointerType
import kotlinx.coroutines.coroutineScope

// A touch or stylus press held past the long-press timeout toggles the selected index.
private suspend fun PointerInputScope.miniFabItemGestures(selected: MutableState<Int>, index: Int) =
    coroutineScope {
        awaitEachGesture {
            val longPressTimeout = viewConfiguration.longPressTimeoutMillis
            // The Initial pass sees each event before child elements do.
            val pass = PointerEventPass.Initial
            val change = awaitFirstDown()
            if (change.type != PointerType.Touch && change.type != PointerType.Stylus) {
                return@awaitEachGesture
            }
            try {
                withTimeout(longPressTimeout) {
                    waitForUpOrCancellation(pass)
                }
            } catch (e: PointerEventTimeoutCancellationException) {
                // For example, selected 2 with index 2 gives -1, while selected -1 with index 3
                // gives 3.
                selected.value = if (selected.value != index) index else -1
                // Consuming the next event's changes marks them as handled for later handlers.
                awaitPointerEvent(pass).changes.forEach { it.consume() }
            }
        }
    }
