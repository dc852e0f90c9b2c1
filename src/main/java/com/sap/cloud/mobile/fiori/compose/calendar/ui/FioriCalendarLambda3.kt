/*
 * Composable lambda whose empty body renders nothing when invoked.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.Composable

internal val FioriCalendarLambda3: @Composable () -> Unit = {
}
