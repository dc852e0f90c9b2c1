/*
 * Marks a semantics node as a traversal group, so accessibility traversal visits its children
 * together before moving past it.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object SemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(node: SemanticsPropertyReceiver) {
        node.isTraversalGroup = true
    }
}
