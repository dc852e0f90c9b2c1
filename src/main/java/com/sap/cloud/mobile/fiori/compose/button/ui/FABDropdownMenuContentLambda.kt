/*
 * Forwards its five captured arguments to DropdownMenuContent with the fixed value 48. When the
 * masked changed flags equal 2 and B() returns true, it calls P() instead.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.animation.core.I_2
import androidx.compose.foundation.Z_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.U

internal class FABDropdownMenuContentLambda(
    private val transitionState: I_2,
    private val expandedState: U,
    private val scrollState: Z_2,
    private val modifier: androidx.compose.ui.n_2,
    private val content: androidx.compose.runtime.internal.a_2,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val comp = composer as ComposerImpl
        if (changed and 0xb != 0x2 || !comp.B()) {
            // Unlike DropdownMenuContentLambda3, this passes the composer uncast and uses 48, not
            // a c_2.f0 result.
            DropdownMenuContent(transitionState, expandedState, scrollState, modifier, content, composer, 48)
        } else {
            comp.P()
        }
    }
}
