package com.sap.cloud.mobile.fiori.compose.vision.ui

import androidx.compose.ui.graphics.drawscope.d_2
import com.google.android.gms.internal.mlkit_vision_common.u4_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

private class RenderBoundsLambda2(
    val bounds: OverlayOffset,
    stateHolder: ScanState,
) : Lambda<Unit>(1), Function1<d_2, Unit> {
    /**
     * Draw callback that builds a rectangle around y0(), sized by i0(bounds.offsetX); stateHolder
     * is passed in but not stored.
     */
    override fun invoke(it: d_2) {
        // The rectangle around the canvas centre is computed but nothing is drawn.
        u4_2.a(
            it
                .y0(),
            it
                .i0(bounds.offsetX),
        )
    }
}
