/*
 * Wraps a single-code callback and forwards each detected code, or null, to it unchanged.
 */
package com.sap.cloud.mobile.fiori.qrcode

import detection.DetectedCode

/**
 * A callback for MLKit DetectImage result
 */
internal class DetectImageAndAnswerSingleCallback(private val callback: (DetectedCode?) -> Unit) : (DetectedCode?) -> Unit {

    override fun invoke(barcode: DetectedCode?) {
        callback.invoke(barcode)
    }
}
