/*
 * Same calendar setup as FioriCalendarLambda5, except the data sets the MONTH view type; every
 * other data field keeps its default.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.Composable
import app.calendar.data.FioriCalendarData
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType

internal val FioriCalendarLambda6: @Composable () -> Unit = {
    FioriCalendar(
        state = rememberFioriCalendarState(
            FioriCalendarData(
                viewType = ViewType.MONTH
            )
        ),
    )
}
