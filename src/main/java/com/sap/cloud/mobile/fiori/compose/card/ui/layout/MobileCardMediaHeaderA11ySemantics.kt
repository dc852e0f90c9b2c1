package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u_2

import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData

internal class MobileCardMediaHeaderA11ySemantics(private val card: MobileCardData) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.isTraversalGroup = true
        // If the main header or its title is null, an empty string is passed instead.
        val title = card.mainHeader?.title ?: ""
        u_2.m(
            semanticsPropertyReceiver,
            title
        )
    }
}
