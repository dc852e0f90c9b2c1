/*
 * Lays out list cards in a lazy vertical list, one card per row. The first overload works out one
 * card width from the screen width in dp and applies it to every card. The second wraps plain card
 * data with default styles and hands it to the first.
 */
@file:JvmName("ListCardGridKt")

package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.sap.cloud.mobile.fiori.compose.card.model.ListCardData
import com.sap.cloud.mobile.fiori.compose.card.model.ListCardDataCustomStyleForCollection
import com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard.ItemPadding

/**
 * Shows a vertical list of [ListCardDataCustomStyleForCollection] items as list cards.
 */
@Composable
public fun ListCardGrid (cardList: List<ListCardDataCustomStyleForCollection>, modifier: Modifier = Modifier) {
    // Fit the card width to the screen width, within the list card width limits
    val screenWidth = (LocalContext.current.resources.displayMetrics.widthPixels / LocalDensity.current.density).dp
    val padding = ItemPadding.dp
    // Screen width minus padding on both sides, clamped between MinCardWidth and MaxCardWidth; on
    // a 1000 dp wide screen the result is capped at 640 dp.
    val objectCardWidthDesiredRange = (screenWidth - 2 * padding).coerceAtLeast(MinCardWidth).coerceAtMost(MaxCardWidth)
    // Built from a fresh Modifier; the caller's modifier goes to the LazyColumn instead.
    val modifierT = Modifier.width(objectCardWidthDesiredRange)
    val columnCount = 1
    // The same padding is used around the list and between rows.
    LazyColumn(modifier = modifier, contentPadding = PaddingValues(padding),
        verticalArrangement = Arrangement.spacedBy(padding)
    ) {
        // With columnCount 1, chunked makes one-card rows, so cards a, b, c become [[a], [b],
        // [c]].
        items(cardList.chunked(columnCount)) { rowItems ->
            Row {
                rowItems.forEach { item ->
                    ListCard(data = item.listCardData, modifier = modifierT)
                }
            }
        }
    }
}

/**
 * Shows a vertical list of [ListCardData] items as list cards with the default item styles.
 */
@Composable
public fun ListCardGrid (cardList: List<ListCardData>) {
    // An empty input gives an empty list, so nothing is shown.
    val list = mutableListOf<ListCardDataCustomStyleForCollection>()
    for (item in cardList) {
        list.add(ListCardDataCustomStyleForCollection(item))
    }
    ListCardGrid(list, Modifier)
}
