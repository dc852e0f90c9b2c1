/*
 * Drives a pinch gesture through a real Compose root view and checks the zoom that
 * PdfScrollerState records. GestureBlockLambda is installed as the pointer input of a full-size
 * box. Raw MotionEvents are dispatched to the view found by findRoot, each followed by idle so
 * Compose handles it before the next. Spreading two fingers from 100 to 200 px apart must give a
 * zoom of 2, and spreading on to 600 px must stop at 3.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.idle
import com.sap.cloud.mobile.fiori.compose.pdfviewer.ui.GestureBlockLambda
import com.sap.cloud.mobile.fiori.compose.pdfviewer.ui.PdfPageHolder
import com.sap.cloud.mobile.fiori.compose.pdfviewer.ui.PdfScrollerState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sizing.Pixels
import sizing.RenderSize

@RunWith(RobolectricTestRunner::class)
class PdfPinchZoomTest {
    /**
     * Depth-first search of the view tree for the first view that is a Compose test root.
     */
    private fun findRoot(view: View): View? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }

    /** Two fingers on a horizontal line, [halfSpan] px either side of the middle of the view. */
    private fun event(view: View, downTime: Long, action: Int, halfSpan: Float, pointers: Int = 2): MotionEvent {
        // Pointer ids run from 0 up to pointers minus 1; with a single pointer only the left
        // finger is described.
        val properties = Array(pointers) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(pointers) {
            MotionEvent.PointerCoords().apply {
                x = view.width / 2f + if (it == 0) -halfSpan else halfSpan
                y = view.height / 2f
                pressure = 1f
                size = 1f
            }
        }
        // Every event shares downTime while eventTime is now; meta and button state, device, edge
        // flags, source and flags are all 0, with precision 1.
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, pointers, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    @Test
    fun spreadingTwoFingersZoomsThePageUpToItsLimit() {
        val state = PdfScrollerState(RenderSize(Pixels(200), Pixels(400)), 1, PdfPageHolder(Density(1f), 400.dp, null))
        val activity = composeInActivity {
            Box(Modifier.fillMaxSize().pointerInput(Unit, GestureBlockLambda(3f, 200, 400, state)))
        }
        val view = findRoot(activity.window.decorView)!!
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, halfSpan: Float, pointers: Int = 2) {
            view.dispatchTouchEvent(event(view, down, action, halfSpan, pointers))
            idle()
        }
        send(MotionEvent.ACTION_DOWN, 50f, pointers = 1)
        // The action index bits mark pointer 1, the right finger, as the one going down.
        send(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50f)
        // past the touch slop, then to twice the first span
        send(MotionEvent.ACTION_MOVE, 75f)
        send(MotionEvent.ACTION_MOVE, 100f)
        assertEquals(2f, state.zoomState.value, 0.01f)
        // three times as far again: held at the limit of 3
        send(MotionEvent.ACTION_MOVE, 300f)
        // The span is now 600 px, six times the starting 100 px.
        assertEquals(3f, state.zoomState.value, 0.01f)
        send(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300f)
    }
}
