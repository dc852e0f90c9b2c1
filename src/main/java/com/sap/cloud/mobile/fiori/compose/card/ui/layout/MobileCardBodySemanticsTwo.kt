/*
 * Semantics block that marks a node as a traversal group, so screen readers walk its children
 * together before reaching the nodes around it.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block used in the card body
 */
internal object MobileCardBodySemanticsTwo : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.isTraversalGroup = true
    }
}
