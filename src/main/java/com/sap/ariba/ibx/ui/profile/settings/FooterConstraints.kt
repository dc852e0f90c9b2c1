/*
 * Runs the same two constraint calls as FilteredListFooterConstraints, h_2.b on g and parent.e and
 * then h_2.c on f and parent.d, but as a single shared stateless object.
 */
package com.sap.ariba.ibx.ui.profile.settings

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.h_2
import vc.ActionListener

internal object FooterConstraints : ActionListener {
    override fun invoke(p1: Any?): Any? {
        (p1 as ConstrainScope).apply {
            val bottom = parent.e
            h_2.b(g, bottom, 0f, 6)
            val start = parent.d
            h_2.c(f, start, 0f, 6)
        }

        return Unit
    }
}
