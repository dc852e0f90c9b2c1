/*
 * Wraps a call to RenderBounds as a Composer-and-Int function, so it can be run later with the
 * captured scan state and offset; the flags passed on come from c_2.f0(73).
 */
package com.sap.cloud.mobile.fiori.compose.vision.ui

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

private class RenderBoundsLambda1(
    val stateHolder: ScanState,
    val bounds: OverlayOffset,
    changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        RenderBounds(
            stateHolder,
            bounds,
            composer,
            androidx.compose.runtime.c_2.f0(73),
        )
    }
}
