/*
 * Sets accessibility semantics for the expand handle. The content description is label, and the
 * click action is announced with description. That action toggles the view type just as the arrow
 * keys do.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick

internal class ExpandableSemanticsModifier(
    private val label: String,
    private val description: String,
    private val state: CalendarState
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        with(semantics) {
            contentDescription = label
            onClick(label = description) {
                switchViewType(state)
                // Returning true reports the click action as handled.
                true
            }
        }
    }
}
