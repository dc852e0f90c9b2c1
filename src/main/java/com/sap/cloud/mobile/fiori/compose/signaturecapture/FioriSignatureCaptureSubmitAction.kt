/*
 * Sets the state to Submitted; state is nullable here, but invoking the action while it is null
 * throws NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.runtime.MutableState

internal class FioriSignatureCaptureSubmitAction(
    private val state: MutableState<SignatureCaptureState>?
) : () -> Unit {
    override fun invoke() {
        state!!.value = SignatureCaptureState.Submitted
    }
}
