/*
 * Semantics block that marks the node it is applied to as a heading for accessibility services.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object HeaderKtMobileCardMainHeader1_2 :  (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
                    receiver.heading()
                    
    }
}
