/*
 * Semantics block that keeps the o_2 value given at construction and applies it through q_2.a on
 * each call.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.o_2
import androidx.constraintlayout.compose.q_2

internal class ConstraintSetSemantics(private val constraintSet: o_2) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        // The receiver comes first and the stored value second.
        q_2.a(p1, constraintSet)
    }
}
