package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Waits 400 ms, then for the press to end (or be cancelled), and sets pressed to false only after that. delay is
 * cancellable, so cancelling during the wait leaves pressed unchanged.
 */
internal suspend fun coreMultiSortCriteriaLongPressReset(scope: PressGestureScope, pressed: MutableState<Boolean>) {
    delay(400)
    scope.tryAwaitRelease()
    pressed.value = false
}
