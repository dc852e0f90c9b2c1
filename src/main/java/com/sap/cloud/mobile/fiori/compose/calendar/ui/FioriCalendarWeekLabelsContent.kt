package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.calendar.model.StartingDay
import java.util.Locale

/**
 * Top level week label content.
 *
 * @property day The starting day.
 * @property locale The locale for localization.
 * @property spacingX The horizontal spacing of the date segment relative to the tertiary container.
 * @property spacingY The vertical spacing of the date segment relative to the tertiary container.
 * @property style The calendar style.
 * @property callbacks The calendar callbacks.
 */
internal class FioriCalendarWeekLabelsContent(
    private val day: StartingDay,
    private val locale: Locale,
    private val index: Int,
    private val spacingX: Float,
    private val spacingY: Float,
    private val style: CalendarStyle,
    private val colors: CalendarColors?,
    private val callbacks: CalendarCallbacks?,
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional and must follow WeekLabels' parameter order. spacingX and
        // spacingY are both Float, so swapping them compiles silently. Null colors or callbacks
        // are passed through unchanged.
        WeekLabels(day, locale, index, spacingX, spacingY, style, colors, callbacks)
    }
}
