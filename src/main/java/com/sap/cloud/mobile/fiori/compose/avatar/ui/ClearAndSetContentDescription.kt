package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Clear and set block that applies [contentDescription] to the receiver.
 */
internal class ClearAndSetContentDescription(private val contentDescription: String) :
    (SemanticsPropertyReceiver) -> Unit {
    /**
     * Passes the receiver and the description fixed at construction to the content description on every call.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = contentDescription
    }
}
