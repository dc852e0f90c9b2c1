/*
 * Writes the stored description string into each semantics receiver it is applied to, giving the
 * indicator its accessibility label.
 */
package com.sap.cloud.mobile.fiori.compose.progressindicator

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

// Circular Progress Indicator's semantic configuration.
private class FioriCircularProgressIndicatorSemantics1(private val contentDescription: String) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = contentDescription
    }
}
