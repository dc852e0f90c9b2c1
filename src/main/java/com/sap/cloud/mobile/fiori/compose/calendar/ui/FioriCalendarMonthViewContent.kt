package com.sap.cloud.mobile.fiori.compose.calendar.ui

import android.icu.util.Calendar
import androidx.compose.runtime.Composable
import java.util.Date
import java.util.Locale

/**
 * Top level Month view content.
 *
 * @property locale The locale for localization.
 * @property calendar The calendar object.
 * @property index The month offset relative to the current month. It is used to find the month data.
 * @property state The calendar state.
 * @property spacingX The horizontal spacing of the date segment relative to the tertiary container.
 * @property spacingY The vertical spacing of the date segment relative to the tertiary container.
 * @property events The list of events.
 * @property eventContent The user defined event content.
 * @property style The calendar style.
 * @property callbacks The calendar callbacks.
 * @property onScrollForward The action to scroll forward.
 * @property onScrollBackward The action to scroll backward.
 * @property compact The composable should be displayed as compact or full.
 */
internal class FioriCalendarMonthViewContent(
    private val locale: Locale,
    private val calendar: Calendar,
    private val secondCalendar: Calendar,
    private val index: Int,
    private val state: CalendarState,
    private val date: Date,
    private val spacingX: Float,
    private val spacingY: Float,
    private val events: List<CalendarEvent>,
    private val style: CalendarStyle,
    private val colors: CalendarColors?,
    private val callbacks: CalendarCallbacks?,
    private val eventContent: ActionListener,
    private val onScrollForward: ActionListener,
    private val onScrollBackward: ActionListener,
    private val compact: Boolean,
) {
    /**
     * Holds every MonthView argument so the month page can be drawn as a composable that takes no
     * arguments.
     */
    @Composable
    operator fun invoke() {
        // Arguments are positional, so this order must match MonthView's parameter order exactly.
        // The two Calendar values, the two Float spacings and the three ActionListeners share
        // types, so a swap among them still compiles but draws the wrong thing.
        MonthView(
            locale,
            calendar,
            secondCalendar,
            index,
            state,
            date,
            spacingX,
            spacingY,
            events,
            style,
            colors,
            callbacks,
            eventContent,
            onScrollForward,
            onScrollBackward,
            compact,
        )
    }
}
