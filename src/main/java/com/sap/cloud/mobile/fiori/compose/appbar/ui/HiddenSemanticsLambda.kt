package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class HiddenSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The -1f value is applied before the heading call on the same receiver.
        receiver.traversalIndex = -1f
        receiver.heading()
    }
}
