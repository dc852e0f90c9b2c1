/*
 * Draws a list of overlay owners over the view, asking each one to draw itself on every onDraw.
 */
package com.sap.cloud.mobile.fiori.qrcode

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

import java.util.ArrayList

class OverlayView(
        context: Context?,
        attrs: AttributeSet?
) : View(context, attrs, 0) {

    // elements synchronized by lock
    val lock = Any()
    val overlays  = ArrayList<OverlayOwner>()

    var overlayColor: Int? = null
    var overlayValidColor: Int? = null
    var overlayInvalidColor: Int? = null
    var overlayStrokeWidth: Float? = null

    fun setPause(pause: Boolean) {
    }

    /**
     * The list is guarded by lock, which onDraw shares, and postInvalidate lets this run from any
     * thread.
     */
    fun clearOverlays() {
        synchronized(lock) {
            overlays.clear()
        }

        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        synchronized(lock) {
            for(r in overlays) {
                r.draw(canvas)
            }
        }
    }
}
