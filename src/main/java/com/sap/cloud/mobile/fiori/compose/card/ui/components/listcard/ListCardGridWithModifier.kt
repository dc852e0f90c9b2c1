package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.card.model.ListCardDataCustomStyleForCollection

/**
 * Composes [ListCardGrid] with the given cards and modifier.
 *
 * @param cards List of ListCardDataCustomStyleForCollection objects to render in a grid
 * @param modifier Modifier to apply to individual cards
 */
@Composable
internal fun ListCardGridWithModifier(
    cards: List<ListCardDataCustomStyleForCollection>,
    modifier: Modifier
) {
    // Delegates without change: cards and modifier reach ListCardGrid exactly as given, in this
    // order.
    ListCardGrid(cards, modifier)
}
