/*
 * Renders a legend composable for each given entry through CalendarLegend, with the same style,
 * colors and callbacks passed to every entry.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.Composable

internal class CalendarLegendGroupLambda1(
    private val legendItems: List<Pair<@Composable () -> Unit, String>>,
    private val style: CalendarStyle,
    private val colors: CalendarColors,
    private val callbacks: CalendarCallbacks
) {
    @Composable
    operator fun invoke() {
        val size = legendItems.size
        // The loop still counts through the whole list, but indexes from 6 upward draw nothing,
        // and an empty list draws nothing at all.
        repeat(size) { index ->
            // At most six legend entries are shown
            if (index < 6)
                CalendarLegend(
                    legend = legendItems[index].first,
                    label = legendItems[index].second,
                    style = style,
                    colors = colors,
                    callbacks = callbacks
                )
        }
    }
}
