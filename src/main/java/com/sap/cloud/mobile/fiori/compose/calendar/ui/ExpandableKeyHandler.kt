/*
 * Key handler that toggles the calendar view type when the up or down arrow is pressed and reports
 * the event as consumed. Every other key, and every event that is not KeyDown, returns false so
 * the event passes on.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

internal class ExpandableKeyHandler(private val state: CalendarState) :
    (KeyEvent) -> Boolean {

    override fun invoke(it: KeyEvent): Boolean {
        val event = it.nativeKeyEvent
        // Acting only on KeyDown means one press toggles once, not again on release.
        return if (it.type != KeyEventType.KeyDown) false
        else when {
            (Key(event.keyCode) == Key.DirectionUp || Key(event.keyCode) == Key.DirectionDown) -> {
                switchViewType(state)
                true
            }

            else -> {
                false
            }
        }
    }
}
