/*
 * A private callback with the shape of a semantics block, taking a SemanticsPropertyReceiver; its
 * invoke raises NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.ocr

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private class FioriOcrScannerBoxLambda7 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        throw NullPointerException()
    }
}
