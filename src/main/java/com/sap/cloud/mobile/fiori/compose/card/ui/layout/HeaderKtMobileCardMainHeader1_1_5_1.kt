/*
 * Semantics block that makes its node a traversal group and gives that group the captured
 * accessNotice string as its content description.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class HeaderKtMobileCardMainHeader1_1_5_1( private val accessNotice: kotlin.String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
                            // With this set, the node's children are visited together before
                            // traversal moves on to other content.
                            receiver.isTraversalGroup = true
                            receiver.contentDescription = accessNotice
                        
    }
}
