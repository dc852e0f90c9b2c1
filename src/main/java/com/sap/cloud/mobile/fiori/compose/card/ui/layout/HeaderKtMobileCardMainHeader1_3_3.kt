package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u_2

internal object HeaderKtMobileCardMainHeader1_3_3 :  (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
                                u_2.n(receiver, true)
                                // Differs from HeaderKtMobileCardMainHeader1_3_1 only in passing 1
                                // rather than 0 here.
                                u_2.y(receiver, 1.0f)
                            
    }
}
