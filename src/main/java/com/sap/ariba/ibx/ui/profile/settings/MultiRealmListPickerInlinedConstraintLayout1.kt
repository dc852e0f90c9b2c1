/*
 * Semantics block that passes its receiver and the stored layoutInfo to q_2.a, and keeps no other
 * state.
 */
package com.sap.ariba.ibx.ui.profile.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.o_2
import androidx.constraintlayout.compose.q_2

class MultiRealmListPickerInlinedConstraintLayout1(private val layoutInfo: o_2) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        q_2.a(receiver, layoutInfo)
    }

}
