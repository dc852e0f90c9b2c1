package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Suspending callback that takes a PointerInputScope scope and returns Unit.
 */
internal suspend fun coreMultiSortCriteriaLongPressPointer(scope: PointerInputScope): Unit = throw NullPointerException()
