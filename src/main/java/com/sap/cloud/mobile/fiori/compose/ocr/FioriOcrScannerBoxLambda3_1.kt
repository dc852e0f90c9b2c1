/*
 * A private no-argument Unit callback; calling invoke raises NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.ocr

private class FioriOcrScannerBoxLambda3_1 : Function0<Unit> {
    override fun invoke() {
        throw NullPointerException()
    }
}
