/*
 * Keeps the five arguments of a DropdownMenuContent call. When invoked, it makes that call again
 * with the composer it is given, so the same transition state, expanded state, scroll state,
 * modifier and content are reused each time.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.animation.core.I_2
import androidx.compose.foundation.Z_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.U

// The captured changed flags are not used; the restarted call passes its own.
internal class DropdownMenuContentLambda3(
    private val transitionState: I_2,
    private val expandedState: U,
    private val scrollState: Z_2,
    private val modifier: androidx.compose.ui.n_2,
    private val content: androidx.compose.runtime.internal.a_2,
    changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // invoke's own changed parameter is ignored as well; the flags are always c_2.f0(0x31).
        DropdownMenuContent(transitionState, expandedState, scrollState, modifier, content, composer, androidx.compose.runtime.c_2.f0(0x31))
    }
}
