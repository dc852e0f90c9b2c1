/*
 * Initializer for the saveable slot in SignatureCaptureContent; each call returns a fresh
 * MutableState holding null, meaning no pad holder has been recorded yet.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.SignaturePadHolder

internal object SignatureCaptureSavedState : () -> MutableState<SignaturePadHolder?> {
    override fun invoke() : MutableState<SignaturePadHolder?> {
        return mutableStateOf(
            null
        )
    }
}
