package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.foundation.gestures.PressGestureScope as I_2

/**
 * Suspends within the given scope; offset is passed as a raw Long.
 */
internal suspend fun coreMultiSortCriteriaLongPressSuspend(scope: I_2, offset: Long): Unit =
    throw NullPointerException()
