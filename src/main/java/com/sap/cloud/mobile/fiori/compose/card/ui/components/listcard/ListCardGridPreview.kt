/*
 * Previews the card grid with six sample card sets, in a fixed order, handed unchanged to
 * ListCardGridOfCards.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.card.util.CardSampleData

@Composable
private fun ListCardGridPreview() {
    // Use sample data for a multi-card preview
    val sampleCards = listOf(
        CardSampleData.randomItemsF,
        CardSampleData.randomItemsE,
        CardSampleData.randomItemsStyled,
        CardSampleData.randomItemsG,
        CardSampleData.randomItemsH,
        CardSampleData.randomItemsI
    )
    // All six sets go in one call, so the preview shows how they wrap into rows.
    ListCardGridOfCards(sampleCards)
}
