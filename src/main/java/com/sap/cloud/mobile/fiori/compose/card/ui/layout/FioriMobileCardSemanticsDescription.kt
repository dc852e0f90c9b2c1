/*
 * Semantics block that exposes a card to accessibility services as a heading and a traversal group
 * announced with the given description.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class FioriMobileCardSemanticsDescription(
    private val contentDescription: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
        // An index of -1 orders this node before siblings left at the default 0 during
        // accessibility traversal.
        semantics.traversalIndex = -1f
        // Children of this node are traversed together before moving on.
        semantics.isTraversalGroup = true
        semantics.contentDescription = contentDescription
        return
    }
}
