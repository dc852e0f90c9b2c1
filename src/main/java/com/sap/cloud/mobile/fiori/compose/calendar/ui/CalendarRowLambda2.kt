/*
 * A composable callable object that stores every argument a CalendarRow needs and, when invoked,
 * passes them straight through, with the stored calendar supplied as the anchor date.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import android.icu.util.Calendar
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import java.util.Date
import java.util.Locale

internal class CalendarRowLambda2(
    private val callbacks: CalendarCallbacks,
    private val calendar: Calendar,
    private val viewType: ViewType,
    private val locale: Locale,
    private val state: CalendarState,
    private val date: Date,
    private val itemWidth: Float,
    private val itemHeight: Float,
    private val dates: List<Pair<Date, String>>,
    private val style: CalendarStyle,
    private val colors: CalendarColors,
    private val onDateClick: (Date) -> Unit,
    private val onRangeSelect: (Date) -> Unit,
    private val onLoadMore: (Date) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The three date handlers are forwarded unchanged, so the row's date clicks, range
        // selections and load-more requests reach the functions given to the constructor.
        CalendarRow(
            callbacks = callbacks,
            anchorDate = calendar,
            viewType = viewType,
            locale = locale,
            state = state,
            date = date,
            itemWidth = itemWidth,
            itemHeight = itemHeight,
            dates = dates,
            style = style,
            colors = colors,
            onDateClick = onDateClick,
            onRangeSelect = onRangeSelect,
            onLoadMore = onLoadMore
        )
    }
}
