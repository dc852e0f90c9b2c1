package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import com.sap.cloud.mobile.fiori.attachment.AttachmentTouchListener

// kind 2: attachment long press (kind 0, the AR fragment's taps, and kind 1, the QR preview's zoom and focus, are
// the AR library's and QRCodePreview's own listeners)
class TapGestureListener(private val kind: Int, private val target: Any?)
    : GestureDetector.SimpleOnGestureListener() {

    // A tap counts as handled, so the attachment list's touch listener acts on it.
    override fun onSingleTapUp(e: MotionEvent) =
        when (kind) {
            else -> true
            }

    override fun onLongPress(e: MotionEvent) {
        when (kind) {
            2 -> {
                // Presses on empty space find no child and do nothing.
                target as AttachmentTouchListener
        target.recyclerView.findChildViewUnder(
                e.x,
                e.y
        )?.apply {
            // With no listener the long press is ignored.
            target.listener?.onItemLongClick(
                    this,
                    target.recyclerView.getChildAdapterPosition(this)
            )
        }
            }
       else ->  super.onLongPress(e)
        }
    }

}
