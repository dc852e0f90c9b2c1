/*
 * Applies a stored constraint set to a semantics receiver by passing both to q_2.a; one instance
 * carries exactly one o_2 set for its whole life.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.o_2
import androidx.constraintlayout.compose.q_2

class SearchComponentSemanticsLambda(private val constraintSet: o_2) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertiesScope: SemanticsPropertyReceiver) {
        q_2.a(
            semanticsPropertiesScope,
            constraintSet
        )
    }
}
