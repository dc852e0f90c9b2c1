/*
 * Holds the ConstraintLayout's Measurer and, on each invocation, passes it together with the
 * receiving SemanticsPropertyReceiver to q_2.a.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.q_2

/**
 * Semantics of the ConstraintLayout: exposes the measurer as design info.
 */
private class ListPickerConstraintSemantics(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        q_2.a(semanticsPropertyReceiver, measurer)
    }
}
