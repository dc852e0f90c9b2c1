package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.card.model.ListCardDataCustomStyleForCollection

/**
 * Content of the grid's LazyColumn: the cards are chunked into groups of [columns],
 * and each group becomes one item.
 */
internal class ListCardGridLazyContent(
    private val cards: List<ListCardDataCustomStyleForCollection>,
    private val columns: Int,
    private val modifier: Modifier
) {
    operator fun invoke(scope: LazyListScope) {
        // chunked throws IllegalArgumentException unless columns is above zero. For example, 7
        // cards in 3 columns give chunks of 3, 3 and 1.
        val gridItems = cards.chunked(columns)
        val contentType = ListCardGridItemType(ListCardGridNoKey, gridItems)
        val itemContent = ListCardGridItemContent(gridItems, modifier)
        // The key argument is null, so items are identified by their position.
        scope.items(
            gridItems.size,
            null,
            contentType
        ) { index -> itemContent(this, index) }
    }
}
