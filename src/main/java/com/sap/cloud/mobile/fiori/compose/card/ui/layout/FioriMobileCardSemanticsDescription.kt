package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u_2

/**
 * Semantics block for the card node; contentDescription is applied last.
 */
internal class FioriMobileCardSemanticsDescription(
    private val contentDescription: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        u_2.x(semantics)
        u_2.y(semantics, -1f)
        u_2.n(semantics, true)
        u_2.m(semantics, contentDescription)
        return
    }
}
