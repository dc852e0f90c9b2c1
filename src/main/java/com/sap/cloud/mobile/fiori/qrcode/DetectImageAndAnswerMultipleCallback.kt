/*
 * Passes detected codes to the wrapped callback, then counts down the latch so a waiting thread
 * resumes only after the callback has returned.
 */
package com.sap.cloud.mobile.fiori.qrcode

import detection.DetectedCode
import java.util.concurrent.CountDownLatch

/**
 * A callback for MLKit DetectImage result
 */
internal class DetectImageAndAnswerMultipleCallback(private val callback: (List<DetectedCode?>) -> Unit, private val latch: CountDownLatch) : (List<DetectedCode?>) -> Unit {

    override fun invoke(barcodes: List<DetectedCode?>) {
        callback.invoke(barcodes)
        latch.countDown()
    }
}
