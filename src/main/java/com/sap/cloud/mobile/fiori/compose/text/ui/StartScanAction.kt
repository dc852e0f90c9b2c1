/*
 * Starts a hardware scan and routes the decoded value into a text field. invoke first installs a
 * ScanResultCallback on HardwareScannerManager, which turns a non-null string into a
 * TextFieldValue with the cursor at its end. It then sends a vendor trigger broadcast, but only if
 * a receiver is registered.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.ui.text.input.TextFieldValue
import com.sap.cloud.mobile.fiori.qrcode.HoneywellDevices
import kotlin.text.startsWith

internal class StartScanAction(val context: Context, val onResult: (TextFieldValue) -> Unit) : Function0<Unit> {
    override fun invoke() {
        val scannerManager = HardwareScannerManager
        // Set before any trigger is sent, so the result of this scan reaches this field's onResult
        // and replaces any earlier callback.
        scannerManager.onScanResult = ScanResultCallback(this.onResult)
        // Hardware scan triggers are only sent while a scan receiver is registered
        if (scannerManager.receiver != null) {
            // The prefix match ignores case, so both "ZEBRA" and "Zebra Technologies" count.
            val isZebra = Build.MANUFACTURER.startsWith("Zebra", true)
            if (isZebra) {
                context.sendBroadcast(
                    Intent("com.symbol.datawedge.api.ACTION")
                        .putExtra("com.symbol.datawedge.api.SOFT_SCAN_TRIGGER", "TOGGLE_SCANNING")
                )
            }
            // This check runs independently of the Zebra test, so a device that matches both
            // receives both broadcasts.
            if (HoneywellDevices.isHoneywellDevice()) {
                context.sendBroadcast(
                    Intent("com.honeywell.aidc.action.ACTION_CONTROL_SCANNER")
                        .setPackage("com.intermec.datacollectionservice")
                        .putExtra("com.honeywell.aidc.extra.EXTRA_DECODE", true)
                        .putExtra("com.honeywell.aidc.extra.EXTRA_SCAN", true)
                )
            }
        }
    }
}
