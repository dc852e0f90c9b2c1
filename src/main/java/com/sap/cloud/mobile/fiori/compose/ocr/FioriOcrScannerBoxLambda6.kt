/*
 * A private function taking a Composer and an Int and returning Unit; invoke raises
 * NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.ocr

import androidx.compose.runtime.Composer

private class FioriOcrScannerBoxLambda6 : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        throw NullPointerException()
    }
}
