package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.foundation.layout.q0_2
import androidx.compose.runtime.Composable

/**
 * Empty composable with a q0_2 receiver, which it never uses.
 */
internal val FioriCalendarLambda2: @Composable q0_2.() -> Unit = {
}
