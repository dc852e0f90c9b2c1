package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.MutableState

/**
 * Callback that writes true into the given Boolean state on every call, the counterpart of
 * SetFalseLambda.
 */
internal class SetTrueLambda(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
