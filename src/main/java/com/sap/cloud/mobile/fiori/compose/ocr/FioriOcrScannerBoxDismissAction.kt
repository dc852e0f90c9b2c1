/*
 * Dismiss callback for the dialog; it hides the dialog by writing false to the shared visibility
 * state.
 */
package com.sap.cloud.mobile.fiori.compose.ocr

import androidx.compose.runtime.MutableState

internal class FioriOcrScannerBoxDismissAction(private val visibleState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = false
    }
}
