/*
 * For a non-null detected code, reads the raw value of its barcode before every call ends in the
 * throw below.
 */
package com.sap.cloud.mobile.fiori.qrcode

import detection.DetectedCode

internal class QRCodeDetectorDetectImageErrorCallback : (DetectedCode?) -> Unit {
    override fun invoke(e: DetectedCode?) {
        if (e != null) {
            val barcode = e.barcode
            barcode.rawValue()
        }
        // Every call ends in a NullPointerException
        throw NullPointerException()
    }

}
