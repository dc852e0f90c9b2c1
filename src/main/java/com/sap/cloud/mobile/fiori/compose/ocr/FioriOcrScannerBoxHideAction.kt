/*
 * Hide callback for the dialog; it sets the shared visibility state to false, which is the same
 * effect as dismissing.
 */
package com.sap.cloud.mobile.fiori.compose.ocr

import androidx.compose.runtime.MutableState

internal class FioriOcrScannerBoxHideAction(private val visibleState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = false
    }
}
