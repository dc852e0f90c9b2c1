/*
 * A composable that, unless skipped, calls V and p on the composer, then calls V again. It
 * resolves a Color through V_2.k and passes that Color's a field to l2_2.b as the colour argument.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.camera.camera2.internal.V_2
import androidx.compose.material3.l2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.Color

internal class FastFilterComposable1 : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            val composerImpl = composer as ComposerImpl
            composerImpl.V(326472825)
            composerImpl.p(false)
            composerImpl.V(-1370044688)
            // The resolved value must be a Color, or the cast throws ClassCastException.
            val color = (V_2.k(Color(0L.toULong()), composerImpl, false) as Color).a
            // Most arguments are null, zero or false. Only the colour, the composer and the
            // trailing integers carry values.
            l2_2.b(null, null, color, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 0, 0, 130042)
        }
    }
}
