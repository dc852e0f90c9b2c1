/*
 * Returns a c0_2 spec built from fixed arguments, the same on every call whatever animateFloat and
 * changed hold; it matches DropdownMenuContentAlphaSpec except for the constant passed to V.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.animation.core.W_2
import androidx.compose.animation.core.c0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

internal object DropdownMenuContentScaleSpec : Function3<W_2, Composer, Int, c0_2> {
    override fun invoke(animateFloat: W_2, composer: Composer, changed: Int): c0_2 {
        // The cast throws ClassCastException if the composer is not a ComposerImpl.
        val comp = composer as ComposerImpl
        comp.V(-839249580)

        // Mask 2 leaves the delay at its default.
        val spec = androidx.compose.animation.core.b_2.u(300, 0, androidx.compose.animation.core.v_2.b, 2)
        comp.p(false)

        return spec
    }
}
