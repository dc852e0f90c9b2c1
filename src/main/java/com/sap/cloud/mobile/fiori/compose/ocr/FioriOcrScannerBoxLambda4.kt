/*
 * A private no-argument Unit callback; calling invoke raises NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.ocr

private class FioriOcrScannerBoxLambda4 : Function0<Unit> {
    override fun invoke() {
        throw NullPointerException()
    }
}
