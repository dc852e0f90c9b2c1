/*
 * Initializer that returns a MutableState holding a calendar built for the given locale and
 * calendar type, set to date. Each call builds a new Calendar, so separate states never share one
 * instance.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import android.icu.util.Calendar
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.createCalendar
import com.sap.cloud.mobile.fiori.compose.calendar.model.CalendarType
import java.util.Date
import java.util.Locale

internal class InitialCalendarState(
    private val date: Date,
    private val locale: Locale,
    private val calendarType: CalendarType
) : () -> MutableState<Calendar> {

    override fun invoke(): MutableState<Calendar> {
        val calendar = createCalendar(locale, calendarType)
        // The time is set before wrapping, so the state's first value already reflects date.
        calendar.time = date
        return mutableStateOf(calendar)
    }
}
