package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u_2

internal class HeaderKtMobileCardMainHeader1_1_5_1( private val accessNotice: kotlin.String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
                            // The flag is always true here; only the notice text varies per
                            // instance.
                            u_2.n(receiver, true)
                            u_2.m(receiver, accessNotice)
                        
    }
}
