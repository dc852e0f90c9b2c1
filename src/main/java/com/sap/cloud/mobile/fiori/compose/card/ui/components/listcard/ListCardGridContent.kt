/*
 * Holds a list of ListCardData so that a later call to invoke composes it as a card grid.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.card.model.ListCardData
import com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard.ListCardGrid as ListCardGridOfCards

/**
 * Composes [ListCardGridOfCards] for the given cards.
 */
internal class ListCardGridContent(
    private val cards: List<ListCardData>
) {
    @Composable
    operator fun invoke() {
        // ListCardGridOfCards is this file's import alias for ListCardGrid.
        ListCardGridOfCards(cards)
    }
}
