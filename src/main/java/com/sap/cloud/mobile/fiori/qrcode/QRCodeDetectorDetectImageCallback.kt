/*
 * Handles a detection result list: an empty list ends at the first throw, and a non-empty one
 * takes its first element before the second throw.
 */
package com.sap.cloud.mobile.fiori.qrcode

import detection.DetectedCode

internal class QRCodeDetectorDetectImageCallback : (List<DetectedCode?>) -> Unit {
    override fun invoke(barcodes: List<DetectedCode?>) {
        // Every call ends in a NullPointerException
        if (barcodes.size == 0) {
            throw NullPointerException()
        }
        val iterator = barcodes.iterator()
        if (iterator.hasNext()) {
            iterator.next()
            throw NullPointerException()
        }
    }

}
