/*
 * Suspending press handler taking a PressGestureScope and a Long offset; it always throws
 * NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.foundation.gestures.PressGestureScope

internal suspend fun coreMultiSortCriteriaLongPressSuspend(scope: PressGestureScope, offset: Long): Unit =
    throw NullPointerException()
