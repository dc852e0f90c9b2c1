/*
 * A private no-argument Unit callback whose invoke does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.ocr

private class FioriOcrScannerDialogLambda1 : Function0<Unit> {
    override fun invoke() {
    }
}
