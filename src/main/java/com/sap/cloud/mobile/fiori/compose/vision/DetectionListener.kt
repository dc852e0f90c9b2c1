/*
 * Callbacks for analyzer and dispatch results; the two result-list methods default to doing
 * nothing.
 */
package com.sap.cloud.mobile.fiori.compose.vision

import android.graphics.Bitmap

interface DetectionListener {

    fun onDetected(value: Any)

    fun isActive() : Boolean

    fun onListDetected(results: List<*>) {
        //default implementation
    }

    fun onBitmapDetected(bitmap: Bitmap?, results: List<*>) {
        //default implementation
    }
}
