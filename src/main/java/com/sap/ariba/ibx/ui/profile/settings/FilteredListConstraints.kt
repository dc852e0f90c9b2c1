/*
 * Casts its argument to a ConstrainScope, then passes the scope's e and its parent's c to h_2.b
 * along with 0f and 6.
 */
package com.sap.ariba.ibx.ui.profile.settings

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.h_2
import vc.ActionListener

internal class FilteredListConstraints : ActionListener {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as ConstrainScope
        val top = scope.parent.c
        h_2.b(scope.e, top, 0f, 6)
        throw NullPointerException()
    }
}
