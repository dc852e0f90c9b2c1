/*
 * Turns hardware-scanner broadcasts into QRCodeListener calls: state broadcasts become
 * onScanEnabledChanged and scan broadcasts become onMessage. onReceive routes each intent by its
 * action, and displayScanResult chooses the text extra by device manufacturer.
 */
package com.sap.cloud.mobile.fiori.qrcode

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import logging.LogFactory

/**
 * The broadcast receiver to receive scanning results and scanner states from hardware scanners
 */
internal class ScannerReceiver(
    val listener: QRCodeListener,
    private val intentOutputAction: String,
) : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // An enumeration reports enabled only if some entry with identifier INTERNAL_IMAGER, in
        // any letter case, is connected; a null or empty list reports false.
        if (intent.action == "com.symbol.datawedge.api.RESULT_ACTION") {
            if (intent.hasExtra("com.symbol.datawedge.api.RESULT_ENUMERATE_SCANNERS")) {
                @Suppress("UNCHECKED_CAST")
                val scanners = intent.getSerializableExtra("com.symbol.datawedge.api.RESULT_ENUMERATE_SCANNERS") as ArrayList<Bundle>?
                var isScanEnabled = false
                scanners?.let {
                    if (it.size > 0) {
                        for (scannerResult in it) {
                            val connectionState = scannerResult.getBoolean("SCANNER_CONNECTION_STATE")
                            val scannerId = scannerResult.getString("SCANNER_IDENTIFIER")
                            if (scannerId.equals("INTERNAL_IMAGER", true)) {
                                if (connectionState) {
                                    isScanEnabled = true
                                    break
                                }
                            }
                        }
                    }
                }

                listener.onScanEnabledChanged(isScanEnabled)
            }
        }
        if (intent.action == "com.proglove.api.SCANNER_STATE") {
            listener.onScanEnabledChanged(intent.getStringExtra("com.proglove.api.extra.SCANNER_STATE") == "CONNECTED")
        }
        if (intent.action == "com.proglove.api.BARCODE") {
            displayScanResult(intent)
        }
        // intentOutputAction carries both connection changes and scans, so an intent with the
        // connection-state extra is only a state change and any other intent is read as scan data.
        if (intent.action == intentOutputAction) {
            if (intent.hasExtra("com.ipc.qwedge.intent.connectionState")) {
                listener.onScanEnabledChanged(
                    intent.getStringExtra("com.ipc.qwedge.intent.connectionState") == "CONNECTED"
                )
            } else {
                displayScanResult(intent)
            }
        }
    }

    private fun displayScanResult(intent: Intent) {
        val log = LogFactory.getLogger(ScannerManager::class.java)

        // Stays null unless one of the three manufacturer prefixes below matches, and then
        // onMessage receives an empty string.
        var result: String? = null
        if(Build.MANUFACTURER.startsWith("Zebra", true)) {
            result = intent.getStringExtra("com.symbol.datawedge.data_string")
        }
        if(Build.MANUFACTURER.startsWith("Honeywell", true)) {
            result = intent.getStringExtra("data")
        }
        if (Build.MANUFACTURER.startsWith("samsung", true)) {
            val result2 = StringBuilder()
            intent.getParcelableArrayListExtra<Bundle>("com.samsung.smartscan.scanned_bundle_list")?.forEach { item ->
                item.getStringArrayList("com.samsung.smartscan.unprocessed_string_data")?.let { rawCodes ->
                    result2.append(
                        rawCodes.joinToString(
                            transform = { rawCode ->
                                rawCode.split("\u001D").joinToString(separator = "\n", prefix = "\n")
                            },
                        ) + ","
                    )
                }
            }

            // drop the trailing separator, if anything was scanned
            result = if (result2.isEmpty()) "" else result2.toString().substring(0, result2.length - 1)
        }
        // A missing extra also becomes "", so onMessage always gets non-null text.
        val scannedText = result ?: ""
        listener.onMessage(scannedText)
    }
}
