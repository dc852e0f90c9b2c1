/*
 * A composable callable object that calls CalendarLegendGroup with its stored legend items, label
 * flag, style, colors and callbacks, unchanged, each time it is invoked.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.Composable

internal class CalendarLegendGroupLambda2(
    private val legendItems: List<Pair<@Composable () -> Unit, String>>,
    private val showLabels: Boolean,
    private val style: CalendarStyle,
    private val colors: CalendarColors,
    private val callbacks: CalendarCallbacks
) {
    @Composable
    operator fun invoke() {
        CalendarLegendGroup(
            legendItems = legendItems,
            showLabels = showLabels,
            style = style,
            colors = colors,
            callbacks = callbacks
        )
    }
}
