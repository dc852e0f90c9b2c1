/*
 * Holds a ref and pairs scope field f with that ref's b field via h_2.c; the cancel icon uses one
 * built from clearIconRef.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.constraintlayout.compose.b_2
import androidx.constraintlayout.compose.c_2
import androidx.constraintlayout.compose.h_2

class SearchComponentConstrainToRef(private val constraintRef: c_2) :
    (b_2) -> Unit {
    override fun invoke(constrainAsScope: b_2) {
        h_2.c(
            constrainAsScope.f,
            constraintRef.b,
            0f,
            6
        )
    }
}
