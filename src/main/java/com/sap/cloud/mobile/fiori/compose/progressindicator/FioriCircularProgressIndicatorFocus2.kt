package com.sap.cloud.mobile.fiori.compose.progressindicator

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.FocusStateImpl

// Circular Progress Indicator's focus state.
private class FioriCircularProgressIndicatorFocus2(private val focusedState: MutableState<Boolean>) :
    (FocusState) -> Unit {
    /**
     * The cast throws ClassCastException for any FocusState that is not a FocusStateImpl. Each
     * callback overwrites focusedState with the result of b().
     */
    override fun invoke(focusState: FocusState) {
        focusedState.value = (focusState as FocusStateImpl).b()
    }
}
