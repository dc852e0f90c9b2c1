package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.MutableState

/**
 * Callback that writes false into the given Boolean state on every call.
 */
internal class SetFalseLambda(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
