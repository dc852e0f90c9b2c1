/*
 * Semantics block for the media header: it marks the node as a traversal group and uses the card's
 * main header title as its content description.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData

internal class MobileCardMediaHeaderA11ySemantics(private val card: MobileCardData) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.isTraversalGroup = true
        // A null mainHeader or a null title both still set the property, using an empty
        // description.
        val title = card.mainHeader?.title ?: ""
        semanticsPropertyReceiver.contentDescription = title
    }
}
