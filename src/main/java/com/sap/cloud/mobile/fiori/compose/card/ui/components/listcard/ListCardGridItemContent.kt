/*
 * Composes one item of the grid's lazy list. The index picks one chunk of cards, and that chunk's
 * cards are stacked in a centered column. Each card is drawn as a ListCard, using its own colors
 * and styles where set, or the defaults otherwise.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.ListCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.model.ListCardDataCustomStyleForCollection
import com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard.ItemPadding
import com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard.spacedBy

// Content of one grid item: the cards of one chunk, stacked in a Column.
internal class ListCardGridItemContent(
    private val gridItems: List<List<ListCardDataCustomStyleForCollection>>,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within gridItems; ListCardGridLazyContent passes gridItems.size as
        // the item count.
        val rowItems = gridItems[index]
        // Stack the chunk's cards in a Column, spaced by ItemPadding
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(ItemPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            rowItems.forEach { itemData ->
                val indexedData = itemData.data
                // Every card gets the caller's modifier plus the "ListCard" test tag. The Column
                // itself uses a plain Modifier.
                val cardModifier = modifier.testTag("ListCard")

                // Use default colors and text styles when ListCardDataCustomStyleForCollection has null values
                val textColors = itemData.textColors ?: ListCardDefaults.textColors()
                // Colors and styles fall back separately, so a card may set only one of them.
                val textStyles = itemData.textStyles ?: ListCardDefaults.textStyles()

                ListCard(
                    data = indexedData, modifier = cardModifier,
                    colors = textColors, styles = textStyles
                )
            }
        }
    }
}
