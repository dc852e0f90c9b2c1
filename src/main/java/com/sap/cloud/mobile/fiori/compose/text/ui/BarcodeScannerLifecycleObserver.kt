/*
 * Sets up and tears down one barcode scanner that all text fields share through TextFieldRegistry,
 * driven by the lifecycle events of the owner this observer is added to. On resume, an enabled
 * observer that finds no manager creates one, stores the scan result listener and initializes the
 * manager. Every enabled observer then registers a status callback under its scanner id. Zebra
 * devices then get a DataWedge scanner enumeration broadcast; on other devices the session
 * controller is turned on or off by device support. On pause or destroy the observer releases the
 * manager and empties the registry, whether or not it is enabled.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.sap.cloud.mobile.fiori.qrcode.ScannerManager

internal class BarcodeScannerLifecycleObserver(
    val enabled: Boolean,
    val context: Context,
    private val config: TextFieldValueHolder,
    private val scannerId: Int,
    private val showBarcodeScanner: MutableState<Boolean>,
    private val delayLaserEnabled: MutableState<Boolean>,
    private val laserEnabled: MutableState<Boolean>
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val _context = this.context
        val _showBarcodeScanner = this.showBarcodeScanner
        val _delayLaserEnabled = this.delayLaserEnabled
        val _laserEnabled = this.laserEnabled
        val _event = event
        // Only the resume of an enabled observer does setup; a disabled observer still reaches the
        // teardown branch below.
        if ((_event == Lifecycle.Event.ON_RESUME) && enabled) {
            val scannerListener =
                ScannerStatusListener(_showBarcodeScanner, _delayLaserEnabled, _laserEnabled)
            val callback = ScanResultListener()
            val scanConfig = config.value
            // The manager is created only while none exists, so the result listener and scan
            // config of the first resumed observer are kept until a pause clears them.
            if (TextFieldRegistry.scannerManager == null) {
                val manager = ScannerManager()
                TextFieldRegistry.scannerManager = manager
                TextFieldRegistry.scanResultListener = callback
                manager.initialize(_context, RegistryScanCallback(TextFieldRegistry), scanConfig)
            }
            val id = scannerId.toString()
            val statusCallback = ScannerStatusCallback(scannerListener)
            val statusListeners = TextFieldRegistry.statusListeners
            // An id already present keeps its earlier callback, which holds the MutableStates of
            // the observer that registered it.
            if (!statusListeners.containsKey(id)) {
                statusListeners[id] = statusCallback
            }
            val scannerManager = TextFieldRegistry.scannerManager
            if (scannerManager != null) {
                // Zebra devices: ask DataWedge to enumerate its scanners.
                if (Build.MANUFACTURER.startsWith("Zebra", ignoreCase = true)) {
                    val intent = Intent()
                    intent.action = "com.symbol.datawedge.api.ACTION"
                    intent.putExtra("com.symbol.datawedge.api.ENUMERATE_SCANNERS", "")
                    _context.sendBroadcast(intent)
                    // Returning here skips the controller enable or disable below on Zebra
                    // devices.
                    return
                }
                if (ScannerManager.isSupported()) {
                    scannerManager.session?.controller?.setEnabled(true)
                } else {
                    scannerManager.session?.controller?.setEnabled(false)
                }
            }
        } else if ((_event == Lifecycle.Event.ON_PAUSE) || (_event == Lifecycle.Event.ON_DESTROY)) {
            // After nulling the manager and clearing all status callbacks, the next resume starts
            // from an empty registry and each observer must register again.
            TextFieldRegistry.scannerManager?.release(_context)
            TextFieldRegistry.scannerManager = null
            TextFieldRegistry.scanResultListener = null
            TextFieldRegistry.statusListeners.clear()
        }
    }
}
