package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.foundation.gestures.z_2
import androidx.compose.runtime.U
import androidx.compose.ui.input.pointer.PointerInputScope

// Listens for drag gestures and hands them to the drag handler bound to the given state.
internal suspend fun PointerInputScope.expandableDragModifierSuspend(updatedState: U) {
    // A new handler is built on every call, and it holds the state holder rather than its current
    // value.
    z_2.g(this, null, ExpandableDragChangeHandler(updatedState), 7)
}
