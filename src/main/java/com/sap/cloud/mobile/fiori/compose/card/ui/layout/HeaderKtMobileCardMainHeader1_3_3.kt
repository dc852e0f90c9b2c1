/*
 * Semantics block that groups its node for traversal at index 1.0f, so siblings with a lower
 * traversalIndex, such as 0, are read before it.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object HeaderKtMobileCardMainHeader1_3_3 :  (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
                                receiver.isTraversalGroup = true
                                receiver.traversalIndex = 1.0f
                            
    }
}
