/*
 * Implements a four-argument lambda shaped like a lazy grid item's composable content: it casts
 * its untyped arguments, then either skips the composer group or emits content built from a bottom
 * padding read from a composition local.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.layout.v0_2
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal object FioriPDFPageLambda1 : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val item = p1 as LazyGridItemScope
        p2 as Int
        val composer = p3 as Composer
        val changed = p4 as Int
        // Nothing relevant changed: skip this group.
        if ((changed and 0x281) == 0x80 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The padding comes from the LocalBottomPadding value provided to the current
            // composition, read through the composer.
            val bottom = composer.consume(LocalBottomPadding).value
            q_2.a(v0_2.i(Modifier, bottom), composer, 0)
        }
    }
}
