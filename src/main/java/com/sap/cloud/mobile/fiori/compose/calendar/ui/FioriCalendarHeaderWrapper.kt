/*
 * Private composable that passes every argument by name, unchanged, to FioriCalendarHeader. State,
 * title, subtitle, navigation and action slots, header type, colors and text styles all go through
 * one call.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.calendar.model.HeaderType

@Composable
private fun FioriCalendarHeaderWrapper(
    headerState: FioriCalendarState,
    title: String?,
    subtitle: String?,
    content: @Composable () -> Unit,
    actionsContent: @Composable RowScope.() -> Unit,
    headerType: HeaderType,
    colors: CalendarStyle,
    textStyles: CalendarTextStyle,
) = FioriCalendarHeader(
    headerState = headerState,
    title = title,
    subtitle = subtitle,
    content = content,
    actionsContent = actionsContent,
    headerType = headerType,
    colors = colors,
    textStyles = textStyles,
)
