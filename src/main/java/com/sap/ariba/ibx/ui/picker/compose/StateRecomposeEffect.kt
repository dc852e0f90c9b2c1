package com.sap.ariba.ibx.ui.picker.compose

import com.sap.cloud.mobile.fiori.compose.listpicker.ui.g_2
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.h_2
import kotlinx.coroutines.w_2

// effect body: applies the picker action when isSingle is false and the state flag is set
internal class StateRecomposeEffect(
    private val isSingle: Boolean,
    private val state: h_2,
) : suspend (w_2) -> Unit {
    override suspend fun invoke(scope: w_2) {
        // isSingle is checked first, so single mode never reads the state flag or casts it to
        // Boolean.
        if (!isSingle && state.f().value as Boolean) {
            g_2.I(state)
        }
    }
}
