/*
 * A private function object that flags the receiving semantics node as a traversal group, grouping
 * its children for accessibility traversal order.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object StateDisplaySemantics3 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.isTraversalGroup = true
    }
}
