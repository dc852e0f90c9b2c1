package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.ui.input.pointer.v_2

/**
 * Suspending callback that takes a v_2 scope and returns Unit.
 */
internal suspend fun coreMultiSortCriteriaLongPressPointer(scope: v_2): Unit = throw NullPointerException()
