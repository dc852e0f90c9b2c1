package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Empty composable with a RowScope receiver, which it never uses.
 */
internal val FioriCalendarLambda2: @Composable RowScope.() -> Unit = {
}
