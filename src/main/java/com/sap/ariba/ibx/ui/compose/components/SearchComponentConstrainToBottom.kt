/*
 * Applied to clearIconRef for the clear icon; a single h_2.c call pairs scope field f with c.d,
 * passing 0f and 6.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.constraintlayout.compose.b_2
import androidx.constraintlayout.compose.h_2

object SearchComponentConstrainToBottom :
    (b_2) -> Unit {
    override fun invoke(constrainAsScope: b_2) {
        h_2.c(
            constrainAsScope.f,
            constrainAsScope.c.d,
            0f,
            6
        )
    }
}
