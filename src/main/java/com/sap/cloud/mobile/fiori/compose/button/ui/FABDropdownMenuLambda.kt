/*
 * Captures every argument of an FABDropdownMenu call apart from its flags. It makes the same call
 * again each time it is invoked with a composer, so expanded, onDismiss, scrollState and the
 * content keep the values captured at construction.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.Z_2
import androidx.compose.runtime.Composer

// The captured changed flags are not used; the restarted call passes its own.
internal class FABDropdownMenuLambda(
    private val expanded: Boolean,
    private val onDismiss: () -> Unit,
    private val modifier: androidx.compose.ui.n_2,
    private val backgroundColor: Long,
    private val scrollState: Z_2,
    private val popupProperties: androidx.compose.ui.window.r_2,
    private val focusable: Boolean,
    private val content: androidx.compose.runtime.internal.a_2,
    changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The last argument is always c_2.f0(0xC00001); invoke's changed value is dropped too, and
        // backgroundColor is passed on as the raw Long it was given.
        FABDropdownMenu(
            expanded,
            onDismiss,
            modifier,
            backgroundColor,
            scrollState,
            popupProperties,
            focusable,
            content,
            composer,
            androidx.compose.runtime.c_2.f0(0xC00001)
        )
    }
}
