package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u_2

/**
 * Clear and set block that applies [contentDescription] to the receiver.
 */
internal class ClearAndSetContentDescription(private val contentDescription: String) :
    (SemanticsPropertyReceiver) -> Unit {
    /**
     * Passes the receiver and the description fixed at construction to u_2.m on every call.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        u_2.m(receiver, contentDescription)
    }
}
