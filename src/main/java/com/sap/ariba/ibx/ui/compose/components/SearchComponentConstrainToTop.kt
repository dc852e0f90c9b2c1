/*
 * Applied to topRef for the search icon; a single h_2.c call pairs scope field d with c.b, passing
 * 0f and 6.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.constraintlayout.compose.b_2
import androidx.constraintlayout.compose.h_2

object SearchComponentConstrainToTop :
    (b_2) -> Unit {
    override fun invoke(constrainAsScope: b_2) {
        h_2.c(
            constrainAsScope.d,
            constrainAsScope.c.b,
            0f,
            6
        )
    }
}
