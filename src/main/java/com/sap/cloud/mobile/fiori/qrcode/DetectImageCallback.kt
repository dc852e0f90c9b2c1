/*
 * Calls a single-code callback once per detected code, or once with null for an empty list, then
 * counts down the latch once after all those calls.
 */
package com.sap.cloud.mobile.fiori.qrcode

import detection.DetectedCode
import java.util.concurrent.CountDownLatch

/**
 * A callback for MLKit DetectImage result
 */
internal class DetectImageCallback (private val callback: (DetectedCode?) -> Unit, private val latch: CountDownLatch) : (List<DetectedCode?>) -> Unit {

    override fun invoke(barcodes: List<DetectedCode?>) {
        when (barcodes.size) {
            0 -> callback.invoke(null)
            else -> for (barcode in barcodes) callback.invoke(barcode)
        }
        latch.countDown()
    }
}
