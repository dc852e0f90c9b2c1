/*
 * One class serving three roles, chosen by constructor and recorded in kind. Kind 1 draws into an
 * android.graphics.Path, kind 0 wraps a RangeSliderValueChange, and kind 2 wraps an h0_2. For kind
 * 1 the two position fields hold the current pen point, and every move, line, curve and arc
 * updates them. The drawing overrides cast source to Path, so they work only on kind 1.
 * rememberPositionState passes startPuckPosition as a Dp to c_2.V inside a composer group.
 */
package slider

import android.graphics.Path
import androidx.compose.foundation.layout.h0_2
import androidx.compose.runtime.U
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import androidx.compose.ui.unit.Dp
import com.caverock.androidsvg.C0_2
import com.caverock.androidsvg.H_2
import com.caverock.androidsvg.w0_2

class RangeSliderInfo private constructor(
    // Tells which constructor built this instance; only kind 0 has its own toString form.
    val kind: Int,
    // For path instances these two hold the current point of the path.
    var startPuckPosition: Float,
    var endPuckPosition: Float,
    val source: Any
) : H_2 {
    constructor(definition: C0_2?) : this(
        kind = 1,
        startPuckPosition = 0f,
        endPuckPosition = 0f,
        source = Path()
    ) {
        // A null definition leaves the Path empty. Otherwise definition.n receives this instance
        // while its point is still (0, 0).
        definition?.n(this)
    }

    constructor(
        startPuckPosition: Float,
        endPuckPosition: Float,
        source: RangeSliderValueChange
    ) : this(
        kind = 0,
        startPuckPosition = startPuckPosition,
        endPuckPosition = endPuckPosition,
        source = source as Any
    )

    constructor(
        startPuckPosition: Float,
        endPuckPosition: Float,
        source: h0_2
    ) : this(
        kind = 2,
        startPuckPosition = startPuckPosition,
        endPuckPosition = endPuckPosition,
        source = source as Any
    )


    override fun toString(): String =
        when (kind) {
            // The cast holds only for kind 0, which is the only kind that reaches this branch.
            0 -> "RangeSliderInfo{startPuckPosition=$startPuckPosition, endPuckPosition=$endPuckPosition, source=${(source as RangeSliderValueChange)::class.java.name}}"
            else -> super.toString()
        }

    override fun a(x1: Float, y1: Float, x2: Float, y2: Float) {
        (source as Path).quadTo(x1, y1, x2, y2)
        // The curve ends at (x2, y2), which becomes the stored point for the next call.
        startPuckPosition = x2
        endPuckPosition = y2
    }

    override fun b(x: Float, y: Float) {
        (source as Path).moveTo(x, y)
        startPuckPosition = x
        endPuckPosition = y
    }

    override fun c(
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
        x3: Float,
        y3: Float
    ) {
        (source as Path).cubicTo(
            x1.toFloat(),
            y1.toFloat(),
            x2.toFloat(),
            y2.toFloat(),
            x3.toFloat(),
            y3.toFloat()
        )
        // The end point (x3, y3) becomes the stored point.
        startPuckPosition = x3
        endPuckPosition = y3
    }

    /**
     * Closing leaves the stored point unchanged.
     */
    override fun close() {
        (source as Path).close()
    }

    override fun d(
        rx: Float,
        ry: Float,
        xAxisRotation: Float,
        largeArcFlag: Boolean,
        sweepFlag: Boolean,
        x: Float,
        y: Float
    ) {
        // The stored point is passed as the arc's start, along with this instance as the last
        // argument. It is overwritten with (x, y) only after this call returns, so the order
        // matters.
        w0_2.a(
            startPuckPosition,
            endPuckPosition,
            rx,
            ry,
            xAxisRotation,
            largeArcFlag,
            sweepFlag,
            x,
            y,
            this
        )
        startPuckPosition = x
        endPuckPosition = y
    }

    override fun e(x: Float, y: Float) {
        (source as Path).lineTo(x, y)
        startPuckPosition = x
        endPuckPosition = y
    }

    fun rememberPositionState(composer: i): U {
        val composerImpl = composer as m_2
        // V opens a group and p(false) closes it around the c_2.V call; the two must stay paired.
        composerImpl.V(141857754)
        val state = androidx.compose.runtime.c_2.V(Dp(startPuckPosition), composerImpl)
        composerImpl.p(false)
        return state
    }
}
