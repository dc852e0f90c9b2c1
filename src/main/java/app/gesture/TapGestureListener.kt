package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import com.google.ar.sceneform.ux.BaseArFragment
import com.sap.cloud.mobile.fiori.attachment.n_2
import com.sap.cloud.mobile.fiori.qrcode.QRCodePreview

// kind 0: AR fragment taps, 1: QR preview zoom and focus, 2: attachment long press
class TapGestureListener(private val kind: Int, private val target: Any?)
    : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent?) =
        when (kind) {
            // Claiming the down event keeps the rest of the gesture arriving for AR taps.
            0 -> true
            else -> super.onDown(e)
            }

    override fun onSingleTapUp(e: MotionEvent?) =
        when (kind) {
        0 -> {
            (target as BaseArFragment).onSingleTap(e)
            true
            }
        1 -> {
            target as QRCodePreview
            // A null event throws here.
            target.c(e!!.x, e.y)
            super.onSingleTapUp(e)
            }
            else -> true
            }

    override fun onDoubleTap(e: MotionEvent?) =
        when (kind) {
        1 -> {
            // Fails on a null event before any zoom change is made.
            e!!
            target as QRCodePreview
            // toggle between zoomed in and zoomed out
            if (target.s) {
                target.setZoomRatio(QRCodePreview.a(target) - 1.5f)
                target.s = false
            } else {
                target.setZoomRatio(QRCodePreview.a(target) + 1.5f)
                target.s = true
            }
            super.onDoubleTap(e)
            }
            else -> super.onDoubleTap(e)
            }

    override fun onLongPress(e: MotionEvent?) {
        when (kind) {
            2 -> {
                // Presses on empty space find no child and do nothing.
                target as n_2
        target.c.findChildViewUnder(
                e!!.x,
                e.y
        )?.apply {
            // With b null the long press is ignored.
            target.b?.c(
                    this,
                    target.c.getChildAdapterPosition(this)
            )
        }
            }
       else ->  super.onLongPress(e)
        }
    }

}
