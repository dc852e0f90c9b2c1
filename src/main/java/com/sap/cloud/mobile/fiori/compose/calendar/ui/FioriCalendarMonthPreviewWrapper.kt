/*
 * Shows FioriCalendarMonthView for mockState, wrapped in FioriTheme.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

@Composable
internal fun FioriCalendarMonthPreviewWrapper() = FioriTheme {
    FioriCalendarMonthView(mockState)
}
