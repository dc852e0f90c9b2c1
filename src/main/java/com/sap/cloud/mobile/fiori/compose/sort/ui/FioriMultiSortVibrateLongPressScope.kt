package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.ui.input.pointer.v_2

/**
 * Suspending callback over a v_2 pointer scope that returns Unit.
 */
internal suspend fun fioriMultiSortVibrateLongPressScope(pointerInputScope: v_2): Unit =
    throw NullPointerException()
