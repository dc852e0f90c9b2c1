package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Suspending callback over a PointerInputScope pointer scope that returns Unit.
 */
internal suspend fun fioriMultiSortVibrateLongPressScope(pointerInputScope: PointerInputScope): Unit =
    throw NullPointerException()
