package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u_2

internal class HiddenSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The -1f value is applied before the u_2.x call on the same receiver.
        receiver.traversalIndex = -1f
        u_2.x(receiver)
    }
}
