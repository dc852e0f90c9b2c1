/*
 * Supplies a new ScannerManager on each call, with its scanMode set to "scan" before it is
 * returned.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

internal object DefaultScannerManagerProvider : Function0<ScannerManager> {
    override fun invoke(): ScannerManager {
        val scannerManager = ScannerManager()
        scannerManager.scanMode = "scan"
        return scannerManager
    }
}
