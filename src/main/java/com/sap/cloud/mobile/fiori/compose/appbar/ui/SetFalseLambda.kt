package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.U

/**
 * Clears the shared flag, as ActionClickLambda does after its action.
 */
internal class SetFalseLambda(private val state: U<Boolean>) : () -> Unit {
    override fun invoke() {
        state.setValue(false)
    }
}
