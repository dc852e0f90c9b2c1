package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.foundation.gestures.W_2
import androidx.compose.foundation.gestures.z_2
import androidx.compose.ui.input.pointer.m_2
import androidx.compose.ui.input.pointer.u_2

/**
 * Handles one gesture per call: a first down, then a long press by that pointer.
 */
internal suspend fun fioriMultiSortVibrateLongPress(pointerInputScope: u_2) {
    // Wait for the first down, then for a long press of that same pointer
    val down = W_2.c(pointerInputScope, 2) as m_2
    // down.a selects the pointer to watch. A null result ends the call with no further action.
    val longPress = z_2.c(pointerInputScope, down.a) as m_2?
    if (longPress != null) {
        throw NullPointerException()
    }
}
