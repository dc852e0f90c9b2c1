/*
 * Singleton factory whose every call creates a new MutableState starting at ReadyToCapture, so
 * separate calls never share one state object.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object FioriSignatureCaptureInitialState : () -> MutableState<SignatureCaptureState> {
    override fun invoke() : MutableState<SignatureCaptureState> {
        return mutableStateOf(
            SignatureCaptureState.ReadyToCapture
        )
    }
}
