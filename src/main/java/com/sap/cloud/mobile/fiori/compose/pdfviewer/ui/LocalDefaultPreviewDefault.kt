/*
 * Makes a new 100×100 ARGB_8888 bitmap, with transparent pixels, on each call.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.Bitmap

internal object DefaultPreviewDefault : () -> Bitmap {
    override fun invoke(): Bitmap {
        return Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
    }
}
