package com.sap.cloud.mobile.fiori.qrcode

import detection.DetectedCode

/**
 * Holds no state, and the barcode list is never read.
 */
internal class ProcessMultiModeCallback () : (List<DetectedCode?>) -> Unit {

    override fun invoke(barcodes: List<DetectedCode?>) {
        // Every call ends in a NullPointerException
        throw NullPointerException()
    }

}
