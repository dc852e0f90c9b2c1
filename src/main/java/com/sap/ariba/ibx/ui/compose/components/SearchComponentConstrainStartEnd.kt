/*
 * Constraint lambda for the search field, built from topRef and cancelActionRef: h_2.c pairs scope
 * field d with startRef.d and f with endRef.b, h_2.b pairs e and g with c.c and c.e, then n_2.a()
 * goes to scope.c.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.constraintlayout.compose.b_2
import androidx.constraintlayout.compose.c_2
import androidx.constraintlayout.compose.h_2
import androidx.constraintlayout.compose.n_2

class SearchComponentConstrainStartEnd(private val startRef: c_2, private val endRef: c_2) :
    (b_2) -> Unit {
    override fun invoke(constrainAsScope: b_2) {
        h_2.c(
            constrainAsScope.d,
            startRef.d,
            0f,
            6
        )
        h_2.c(
            constrainAsScope.f,
            endRef.b,
            0f,
            6
        )
        h_2.b(
            constrainAsScope.e,
            constrainAsScope.c.c,
            0f,
            6
        )
        h_2.b(
            constrainAsScope.g,
            constrainAsScope.c.e,
            0f,
            6
        )
        constrainAsScope.c(n_2.a())
    }
}
