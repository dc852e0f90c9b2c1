/*
 * Connects hardware barcode scanners to a QRCodeListener by registering a ScannerReceiver for scan
 * broadcasts and, for one manufacturer, broadcasting a request that claims the device scanner.
 * Call register and unregister as a pair with the same context, because unregister removes the
 * receiver that register stored and then releases the claim.
 */
package com.sap.cloud.mobile.fiori.qrcode

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import logging.Logger2
import logging.LogFactory

/**
 * The common scanner manager to handle registering and unregistering of scanner receiver
 */
internal class ScannerManager {
    private val logger: Logger2 = LogFactory.getLogger(ScannerManager::class.java)
    /**
     * Set by register; while it is null, unregister skips unregisterReceiver.
     */
    private var receiver: ScannerReceiver? = null

    companion object {
        fun isHoneywellDevice() : Boolean = Build.MANUFACTURER.startsWith("Honeywell", true)
    }

    fun register(
        context: Context,
        listener: QRCodeListener,
        intentOutputAction: String,
    ) {
        IntentFilter().apply {
            // On this manufacturer the filter also takes the scanner-enumeration result action,
            // which ScannerReceiver uses to report whether the internal imager is connected.
            if (Build.MANUFACTURER.startsWith("Zebra", true)) {
                addAction("com.symbol.datawedge.api.RESULT_ACTION")
            }
            addAction(intentOutputAction)
            addCategory("android.intent.category.DEFAULT")
        }.also { intentFilter ->
            ScannerReceiver(listener, intentOutputAction).also { r ->
                receiver = r
                // From API 34 the receiver must state whether it is exported; RECEIVER_EXPORTED
                // lets broadcasts from the separate scanner service reach it.
                if (Build.VERSION.SDK_INT >= 34) {
                    context.registerReceiver(r, intentFilter, Context.RECEIVER_EXPORTED)
                } else {
                    context.registerReceiver(r, intentFilter)
                }
            }
        }
        // The claim asks the data collection service to send scans as broadcasts with
        // intentOutputAction, the action the filter above listens for.
        if (isHoneywellDevice() && isHoneywellDevice()) {
            val propertiesBundle =
                Bundle().apply {
                    putBoolean("DPR_DATA_INTENT", true)
                    putString("DPR_DATA_INTENT_ACTION", intentOutputAction)
                }
            Intent().apply {
                action = "com.honeywell.aidc.action.ACTION_CLAIM_SCANNER"
                setPackage("com.intermec.datacollectionservice")
                putExtra("com.honeywell.aidc.extra.EXTRA_SCANNER", "dcs.scanner.imager")
                putExtra("com.honeywell.aidc.extra.EXTRA_PROFILE", "DEFAULT")
                putExtra("com.honeywell.aidc.extra.EXTRA_PROPERTIES", propertiesBundle)
            }.also {
                context.sendBroadcast(it)
            }
            logger.info("Scanner claimed.")
        }
    }

    fun unregister(context: Context) {
        receiver?.let { receiver ->
            context.unregisterReceiver(receiver)
        }
        // Releases the scanner that register claimed, using the same manufacturer check.
        if (isHoneywellDevice() && isHoneywellDevice()) {
            val intentSource = Intent()
            intentSource.action = "com.honeywell.aidc.action.ACTION_RELEASE_SCANNER"
            context.sendBroadcast(intentSource)
        }
    }
}
