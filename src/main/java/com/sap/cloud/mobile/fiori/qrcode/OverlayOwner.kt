package com.sap.cloud.mobile.fiori.qrcode

import android.graphics.Canvas

/**
 * Something drawn on the preview's overlay, such as the outline of a detected code.
 */
interface OverlayOwner {
    fun draw(canvas: Canvas)
}
