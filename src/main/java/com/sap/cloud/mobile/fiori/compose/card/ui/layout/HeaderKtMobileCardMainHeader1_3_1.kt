/*
 * Semantics block that groups its node for traversal at index 0, so any sibling with a higher
 * traversalIndex is read after it.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object HeaderKtMobileCardMainHeader1_3_1 :  (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
                                receiver.isTraversalGroup = true
                                receiver.traversalIndex = .0f
                            
    }
}
