/*
 * Unregisters the captured observer from the owner's lifecycle, undoing the addObserver call that
 * FioriScannerPreview6_2 makes when its visible state is non-zero.
 */
package com.sap.cloud.mobile.fiori.compose.vision.ui

import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Lambda

internal class FioriScannerPreview7_1_1(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleObserver: CameraLifecycleObserver,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    }
}
