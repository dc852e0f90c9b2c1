/*
 * Adapts a list of detected codes to a single-code callback: an empty list yields null, otherwise
 * only the first element is passed on.
 */
package com.sap.cloud.mobile.fiori.qrcode

import detection.DetectedCode

/**
 * A callback for MLKit DetectImage result
 */
internal class DetectImageAndAnswerSingleListCallback(private val callback: (DetectedCode?) -> Unit) : (List<DetectedCode?>) -> Unit {

    override fun invoke(barcodes: List<DetectedCode?>) {
        when (barcodes.size) {
            0 -> callback.invoke(null)
            else -> {
                callback.invoke(barcodes[0])
            }
        }
    }
}
