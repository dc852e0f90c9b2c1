package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u_2

/**
 * Stateless singleton semantics block that only calls u_2.i on the receiver.
 */
internal object CarouselClearSemantics: (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(properties: SemanticsPropertyReceiver) {
        u_2.i(properties)
        return
    }
}
