/*
 * Accepts a scanned string and discards it; invoke has no effect.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

internal class ScanResultListener : Function1<String, Unit> {
    override fun invoke(scanValue: String) {
    }
}
