package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u_2

internal object HeaderKtMobileCardMainHeader1_2 :  (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
                    // Same single call as HeaderKtMobileCardMainHeader1_1_3, so the two blocks are
                    // interchangeable.
                    u_2.x(receiver)
                    
    }
}
