/*
 * Forwards each list of detected codes, unchanged, to the wrapped callback.
 */
package com.sap.cloud.mobile.fiori.qrcode

import detection.DetectedCode

internal class QRCodeDetectorDetectImagesCallback(private val callback: (List<DetectedCode?>) -> Unit) : (List<DetectedCode?>) -> Unit {
    override fun invoke(barcodes: List<DetectedCode?>) {
        callback.invoke(barcodes)
    }
}
