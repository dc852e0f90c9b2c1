/*
 * Wraps a call to ScannerMask as a Composer-and-Int function, so it can be run later with the
 * captured overlay state, offset and scan state; the flags passed on come from c_2.f0(585).
 */
package com.sap.cloud.mobile.fiori.compose.vision.ui

import androidx.compose.runtime.Composer
import com.sap.cloud.mobile.foundation.remotenotification.CustomTabsIntentBundle
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

private class ScannerMaskLambda1(
    val overlayState: CustomTabsIntentBundle,
    val bounds: OverlayOffset,
    val stateHolder: ScanState,
    changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        ScannerMask(overlayState, bounds, stateHolder, composer, androidx.compose.runtime.c_2.f0(585))
    }
}
