package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u_2

/**
 * Sets one semantics property from the given text, exactly as received.
 */
internal class MobileCardSeparatorSemantics(private val contentDescription: String) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        u_2.m(
            semanticsPropertyReceiver,
            contentDescription
        )
    }
}
