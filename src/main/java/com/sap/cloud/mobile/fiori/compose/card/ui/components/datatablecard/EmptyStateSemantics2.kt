/*
 * Has the same body as EmptyStateSemantics1: a single object that sets isTraversalGroup to true on
 * the receiver and nothing more.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object EmptyStateSemantics2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.isTraversalGroup = true
    }
}
