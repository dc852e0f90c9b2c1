package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import java.time.LocalDate

/**
 * Composes the date label with the given arguments
 */
@Composable
internal fun DateLabelCall(
    state: CalendarState,
    wrapsToWeek: Boolean,
    isSelected: Boolean,
    isOutlined: Boolean,
    isToday: Boolean,
    isEnabled: Boolean,
    isHighlighted: Boolean,
    isInMonth: Boolean,
    hasEvents: Boolean,
    isFocused: Boolean,
    label: String,
    alternateLabel: String?,
    content: @Composable () -> Unit,
    contentDescription: String,
    alternateDescription: String?,
    elevation: Dp,
    colors: CalendarColors,
    textStyles: CalendarStyle,
    dimens: CalendarCallbacks,
    onClick: (() -> Unit)?,
    onDateSelected: ((LocalDate) -> Unit)?
) = DateLabel(state, wrapsToWeek, isSelected, isOutlined, isToday, isEnabled, isHighlighted, isInMonth, hasEvents, isFocused, label, alternateLabel, content, contentDescription, alternateDescription, elevation, colors, textStyles, dimens, onClick, onDateSelected)
