package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.calendar.model.HeaderType

/**
 * The calendar's header bar in the layout of [headerType], with [content] as its navigation slot and [actionsContent]
 * as its actions. Without a title it shows the visible month, and without a subtitle the visible year, of
 * [headerState].
 */
@Composable
internal fun FioriCalendarHeader(
    headerState: FioriCalendarState,
    title: String?,
    subtitle: String?,
    content: @Composable () -> Unit,
    actionsContent: @Composable RowScope.() -> Unit,
    headerType: HeaderType,
    colors: CalendarStyle,
    textStyles: CalendarTextStyle,
) = FioriCalendarHeaderContent(
    headerType,
    colors,
    content,
    actionsContent,
    title ?: headerState.currentMonth.value,
    textStyles,
    subtitle ?: headerState.currentYear.value,
)
