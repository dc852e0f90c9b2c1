package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import com.google.android.gms.internal.mlkit_vision_document_scanner.q4_2

internal class ExpandableKeyHandler(private val state: CalendarState) :
    (KeyEvent) -> Boolean {

    /**
     * Only key-down events are handled, so one press toggles the view once rather than on both
     * down and up.
     */
    override fun invoke(it: KeyEvent): Boolean {
        val event = it.nativeKeyEvent
        return if (it.type != KeyEventType.KeyDown) false
        else when {
            (q4_2.a(event.keyCode) == Key.DirectionUp || q4_2.a(event.keyCode) == Key.DirectionDown) -> {
                switchViewType(state)
                true
            }

            else -> {
                // Other keys are not consumed, so they pass on to other handlers.
                false
            }
        }
    }
}
