/*
 * Wraps a call to RenderOverlay as a Composer-and-Int function, so it can be run later with the
 * captured overlay state and offset; the flags passed on come from c_2.f0(73).
 */
package com.sap.cloud.mobile.fiori.compose.vision.ui

import androidx.compose.runtime.Composer
import com.sap.cloud.mobile.foundation.remotenotification.CustomTabsIntentBundle
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

private class RenderOverlayLambda2(
    val overlayState: CustomTabsIntentBundle,
    val bounds: OverlayOffset,
    changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        RenderOverlay(overlayState, bounds, composer, androidx.compose.runtime.c_2.f0(73))
    }
}
