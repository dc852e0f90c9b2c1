package com.sap.cloud.mobile.fiori.compose.progressindicator

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.FocusState as FocusStateImpl

// Circular Progress Indicator's focus state.
private class FioriCircularProgressIndicatorFocus2(private val focusedState: MutableState<Boolean>) :
    (FocusState) -> Unit {
    /**
     * Each callback overwrites focusedState with whether the element is focused.
     */
    override fun invoke(focusState: FocusState) {
        focusedState.value = (focusState as FocusStateImpl).isFocused
    }
}
