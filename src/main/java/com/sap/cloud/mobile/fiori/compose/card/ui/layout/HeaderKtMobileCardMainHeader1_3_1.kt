package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u_2

internal object HeaderKtMobileCardMainHeader1_3_1 :  (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
                                u_2.n(receiver, true)
                                // Differs from HeaderKtMobileCardMainHeader1_3_3 only in passing 0
                                // rather than 1 here.
                                u_2.y(receiver, .0f)
                            
    }
}
