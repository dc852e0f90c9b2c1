/*
 * Private composable that hands its header state and colors, unchanged, to
 * FioriCalendarHeaderDefaultActions.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.Composable

@Composable
private fun FioriCalendarHeaderDefaultActionsWrapper(
    headerState: FioriCalendarState,
    colors: CalendarStyle,
) = FioriCalendarHeaderDefaultActions(
    headerState = headerState,
    colors = colors,
)
