/*
 * Wraps a barcode scanning client behind the g4 overrides. The two frame methods and the URI
 * method each pass their image to client.d and attach two listeners to the returned task that
 * carry the caller's callback. The frame methods also pass the latch to those listeners.
 */
package com.sap.cloud.mobile.fiori.qrcode

import android.content.Context
import android.net.Uri

import com.google.android.gms.internal.mlkit_vision_barcode.h5_2
import com.google.android.gms.internal.mlkit_vision_common.g4
import com.google.android.gms.internal.mlkit_vision_common.h4

import java.util.concurrent.CountDownLatch

class MlKitBarcodeDetector : g4(){

    /**
     * This field is public and reassigned by reconfigure, so a reference kept from before that
     * points at a closed client.
     */
    @JvmField
    var client = h5_2.a(R7.b_2(0))

    override fun a(config: h4?) {
        reconfigure(config as oa.a_2)
    }

    override fun b(image: W7.a_2, latch: CountDownLatch, callback: (Any?) -> Unit) {
        val task = client.d(image)
        task.e(Z5.h_2.a, apptentive.com.android.feedback.rating.reviewmanager.a_2(7, BarcodeDetectorDetectImageAndAnswerMultiple1(callback, latch)))
        task.c(PermissionCallback(1, callback, latch))
    }

    /**
     * Unlike b, this wraps the callback once and gives that same wrapper to both listeners.
     */
    override fun c(image: W7.a_2, latch: CountDownLatch, callback: (Any?) -> Unit) {
        val answerSingle = BarcodeDetectorDetectImageAndAnswerSingle1(callback)
        val task = client.d(image)
        task.e(Z5.h_2.a, apptentive.com.android.feedback.rating.reviewmanager.a_2(8, BarcodeDetectorDetectImage1(answerSingle, latch)))
        task.c(PermissionCallback(0, answerSingle, latch))
    }

    override fun d(uri: Uri, context: Context, callback: (Any?) -> Unit) {
        val task = client.d(W7.a_2.b(context, uri))
        task.e(Z5.h_2.a, apptentive.com.android.feedback.rating.reviewmanager.a_2(6, BarcodeDetectorDetectImageAndAnswerSingle2(callback)))
        task.c(androidx.compose.runtime.snapshots.f_2(callback))
    }

    override fun e() {
        client.close()
    }

    fun reconfigure(config: oa.a_2){
        // Closes the old client before creating the replacement, so only one is open afterwards.
        client.close()
        client = h5_2.a(R7.b_2(0))
    }

}
