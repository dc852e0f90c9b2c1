/*
 * A composable that draws only when WindowSizeUtils does not report a large screen. It calls V,
 * resolves a Color through V_2.k, and passes that Color's a field to d_2.e.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.camera.camera2.internal.V_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.common.WindowSizeUtils

internal class FastFilterWindow : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else if (!WindowSizeUtils.isLargeScreen(composer)) {
            val composerImpl = composer as ComposerImpl
            composerImpl.V(-914431723)
            // The cast throws ClassCastException if V_2.k returns anything other than a Color.
            val color = (V_2.k(Color(0L.toULong()), composerImpl, false) as Color).a
            androidx.compose.material3.d_2.e(null, 0.0f, color, composer, 0, 3)
        }
    }
}
