/*
 * Builds a detection rectangle from the OverlayOffset and the canvas on every draw, then, only
 * while bounds.visible is true, publishes it as a FloatRect, records its edges in lastTop and
 * lastBottom, and draws the scan line, the dimming fill and the corner brackets in that order. The
 * region of interest goes to overlayState and, when overlayState.holder is set, to the
 * CameraManager2 executor as a ResultDispatchTask, only when it differs from the stored value. The
 * scan line height is read from alphaAnimation each time.
 */
package com.sap.cloud.mobile.fiori.compose.vision.ui

import Q0.g_2
import androidx.camera.camera2.internal.V_2
import androidx.compose.animation.core.C_2
import androidx.compose.runtime.U
import androidx.compose.runtime.saveable.i
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.E_2
import androidx.compose.ui.graphics.N_2
import androidx.compose.ui.graphics.Y_2
import androidx.compose.ui.graphics.drawscope.d_2
import androidx.compose.ui.graphics.drawscope.h_2
import androidx.lifecycle.i0_2
import com.google.android.gms.internal.mlkit_vision_common.t4
import com.google.android.gms.internal.mlkit_vision_common.u4_2
import com.google.android.gms.internal.mlkit_vision_common.w4_2
import com.sap.cloud.mobile.fiori.compose.vision.CameraManager2
import com.sap.cloud.mobile.fiori.compose.vision.FloatRect
import com.sap.cloud.mobile.fiori.compose.vision.ResultDispatchTask
import com.sap.cloud.mobile.foundation.remotenotification.CustomTabsIntentBundle
import d0.b_2
import d0.e_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.math.min

/**
 * Draws the scanner overlay: dims everything outside the detection rectangle, draws a
 * scan line at the animated height and corner brackets around the rectangle, and
 * publishes the rectangle as fractions of the canvas size.
 */
private class RenderOverlayLambda1(
    val bounds: OverlayOffset,
    val overlayState: CustomTabsIntentBundle,
    val lastTop: U,
    val lastBottom: U,
    val alphaAnimation: C_2,
) : Lambda<Unit>(1), Function1<d_2, Unit> {
    override fun invoke(it: d_2) {
        // overlaySize is half of the smaller component of it.h() after subtracting it.i0(50f); for
        // components 1000 and 800 with i0(50f) returning 50 it is (800 - 50) * 0.5 = 375.
        val overlaySize = (min(e_2.b(it.h()), e_2.d(it.h())) - it.i0(50f)) * 0.5f
        // maxx caps it.i0(bounds.offsetX) at overlaySize: with overlaySize 375, an i0 result of
        // 200 stays 200 and 500 becomes 375.
        val maxx =
            if (it.i0(
                    bounds
                        .offsetX,
                ) < overlaySize
            ) {
                it.i0(
                    bounds
                        .offsetX,
                )
            } else {
                overlaySize
            }
        // Bracket arm length is a quarter of maxx, e.g. 50 for maxx 200, and it stays tied to maxx
        // even when the rectangles are rebuilt below.
        val arc = maxx * 0.25f
        var detectionRect =
            u4_2.a(
                it.y0(),
                maxx,
            )
        // rect repeats the detectionRect construction with maxx enlarged by it.i0(2f), so the
        // brackets sit just outside the detection rectangle.
        var rect =
            u4_2.a(
                it.y0(),
                maxx +
                    it
                        .i0(2f),
            )
        // When offsetY or scale is below 1, both rectangles are rebuilt from those fractions
        // instead of from maxx; values of 1 or more keep the maxx-based rectangles.
        if (bounds.offsetY < 1f || bounds.scale < 1f) {
            val off = bounds.offsetY
            val scale = bounds.scale
            // Each component of it.h() is multiplied by its fraction, e.g. 1000 * 0.8 = 800 and
            // 800 * 0.5 = 400.
            val size =
                w4_2.a(
                    e_2.d(it.h()) *
                        off,
                    e_2.b(it.h()) *
                        scale,
                )
            // topLeft is it.y0() minus half of size in each direction, e.g. 500 - 800 * 0.5 = 100,
            // which centres the rebuilt rectangle on it.y0().
            val topLeft =
                t4.a(
                    b_2.g(it.y0()) -
                        e_2.d(size) * 0.5f,
                    b_2.h(it.y0()) -
                        e_2.b(size) * 0.5f,
                )
            detectionRect = u4_2.b(topLeft, size)
            // The outer rectangle moves its corner back by it.i0(2f) and grows by it.i0(4f), twice
            // that, so the margin is equal on both edges.
            val topLeft2 =
                t4.a(
                    b_2.g(
                        topLeft,
                    ) -
                        it
                            .i0(2f),
                    b_2.h(topLeft) -
                        it.i0(2f),
                )
            val size2 =
                w4_2.a(
                    e_2.d(
                        size,
                    ) +
                        it
                            .i0(4f),
                    e_2.b(size) +
                        it
                            .i0(4f),
                )
            rect = u4_2.b(topLeft2, size2)
        }

        // fullPath is filled from detectionRect here and is used only by the dimming step below.
        val fullPath = E_2.i()
        N_2.b(fullPath, detectionRect)
        // Dividing by the matching component of it.h() makes each value canvas-relative, e.g. 100
        // over 1000 gives 0.1.
        val fractionalX = detectionRect.a / e_2.d(it.h())
        val fractionalY = detectionRect.b / e_2.b(it.h())
        val fractionalW = detectionRect.h() / e_2.d(it.h())
        val fractionalH = detectionRect.e() / e_2.b(it.h())
        val regionOfInterest =
            FloatRect(
                fractionalX,
                fractionalY,
                fractionalW,
                fractionalH,
            )
        // While bounds.visible is false, the rectangles are still computed but nothing is
        // published or drawn.
        if (bounds.visible) {
            // FloatRect equality gates the dispatch, so a redraw with an unchanged rectangle
            // submits no new task.
            if (overlayState.regionOfInterest != regionOfInterest) {
                overlayState.regionOfInterest = regionOfInterest
                (overlayState.holder as i0_2?)?.let { holder ->
                    val cam = holder.b as CameraManager2
                    // The task is queued on the camera's executor rather than run inside the draw
                    // call; without a holder, only overlayState changes.
                    cam.executor.submit(
                        ResultDispatchTask(
                            cam,
                            regionOfInterest,
                            1,
                        ),
                    )
                }
            }
            // Only the top edge is compared; lastBottom is refreshed solely as part of that same
            // change.
            if ((lastTop.value as Number).toFloat() != detectionRect.b) {
                lastTop.value = detectionRect.b
                lastBottom.value = detectionRect.d
            }

            // Scan line across the detection rectangle at the animated height
            d_2.E0(
                it,
                Color.Green,
                t4.a(
                    detectionRect.a,
                    (alphaAnimation.d.value as Number).toFloat(),
                ),
                t4.a(
                    detectionRect.c,
                    (alphaAnimation.d.value as Number).toFloat(),
                ),
                0.0f,
                0,
                504,
            )

            // Dim everything outside the detection rectangle
            val drawContext = it.m0()
            // previousSize is kept so the draw context can be restored after the dimming fill.
            val previousSize = drawContext.o()
            // This call is paired with r() on success; on a throw, V_2.C restores previousSize and
            // the error is rethrown, so the context is never left altered.
            drawContext.h().e()
            try {
                ((drawContext.b as g_2).b as i).h().o(fullPath, 0)
                d_2.Q(it, Y_2(E_2.c(1610612736)), 0L, 0L, 0.0f, null, 126)
            } catch (e: Throwable) {
                V_2.C(drawContext, previousSize)
                throw e
            }
            drawContext.h().r()
            drawContext.B(previousSize)

            // This local bounds shadows the OverlayOffset from here on; the path holds four
            // three-point pieces, each one f call followed by two e calls, meeting at a corner of
            // rect with arms of length arc.
            val bounds =
                E_2
                    .i()
                    .apply {
                        this.f(
                            rect.a,
                            rect.b + arc,
                        )
                        this.e(
                            rect.a,
                            rect.b,
                        )
                        this.e(
                            rect.a + arc,
                            rect.b,
                        )
                        this.f(
                            rect.c - arc,
                            rect.b,
                        )
                        this.e(
                            rect.c,
                            rect.b,
                        )
                        this.e(
                            rect.c,
                            rect.b + arc,
                        )
                        this.f(
                            rect.c,
                            rect.d - arc,
                        )
                        this.e(
                            rect.c,
                            rect.d,
                        )
                        this.e(
                            rect.c - arc,
                            rect.d,
                        )
                        this.f(
                            rect.a + arc,
                            rect.d,
                        )
                        this.e(
                            rect.a,
                            rect.d,
                        )
                        this.e(
                            rect.a,
                            rect.d - arc,
                        )
                    }

            // The brackets are drawn last, so they stay above the dimming fill.
            d_2.o(
                it,
                bounds,
                Color.White,
                0.0f,
                h_2(
                    it
                        .i0(2f),
                    0.0f,
                    0,
                    0,
                    null,
                    30,
                ),
                52,
            )
        }
    }
}
