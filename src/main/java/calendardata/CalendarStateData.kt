package calendardata

import com.sap.cloud.mobile.fiori.compose.calendar.model.CalendarType
import com.sap.cloud.mobile.fiori.compose.calendar.model.StartingDay
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import java.io.Serializable
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The values a calendar state starts from, one per holder of CalendarState, under the holders' names. It is the only
 * thing the state's saver keeps, so it is Serializable. weekendDays and highlightedDates are the bounds that the
 * today action hands to selectDate; disabledDates tells that no date may be selected; yearLabels are the dates whose
 * rows show a label.
 */
data class CalendarStateData(
    val enabled: Boolean = true,
    val locale: Locale = Locale.getDefault(),
    val minDate: Date? = null,
    val maxDate: Date? = null,
    val startingDay: StartingDay = StartingDay.SUNDAY,
    val weekendDays: Date? = null,
    val highlightedDates: Date? = null,
    val legendItems: List<Serializable> = emptyList(),
    val eventDates: Date? = null,
    val timeZone: TimeZone = TimeZone.getDefault(),
    val holidays: List<Date> = emptyList(),
    val disabledDates: Boolean = false,
    val selectableDates: List<Date> = emptyList(),
    val cellHeight: Float = 0f,
    val scrollTarget: Int = 0,
    val calendarType: CalendarType = CalendarType.GREGORIAN,
    val secondaryCalendarType: CalendarType = CalendarType.OTHER,
    val calendarTypeOverride: CalendarType? = null,
    val dateFormat: String = "d",
    val viewTypeOverride: ViewType? = null,
    val monthLabels: List<Pair<Date, String>> = emptyList(),
    val yearLabels: List<Pair<Date, String>> = emptyList(),
) : Serializable
