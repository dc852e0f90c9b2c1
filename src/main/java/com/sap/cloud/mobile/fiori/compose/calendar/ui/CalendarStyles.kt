package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The calendar state under the name the header takes it by. */
typealias FioriCalendarState = CalendarState

/**
 * The colours of the calendar's header (its title, subtitle and background) and the size of the expandable
 * calendar's drag handle.
 */
@Immutable
class CalendarStyle(
    val titleColor: Color,
    val subtitleColor: Color,
    private val headerBackground: Color,
    val handleWidth: Dp = 32.dp,
    val handleHeight: Dp = 4.dp,
) {
    fun headerBackgroundColor(): Color = headerBackground
}

/** The text styles of the calendar's header: title and subtitle, and the compact header's title. */
@Immutable
class CalendarTextStyle(
    val titleTextStyle: TextStyle,
    val subtitleTextStyle: TextStyle,
    val compactTitleTextStyle: TextStyle,
)
