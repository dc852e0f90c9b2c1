/*
 * Lays out object cards in lazy horizontal or vertical lists, with 16 dp of padding around the
 * content and 16 dp between cards. Each list derives the card width from the full display width in
 * dp, not from the space its parent offers. The List overload of ObjectCardRow wraps each item in
 * ObjectCardDataCustomStyleForCollection and hands the result to the ArrayList overload. That
 * overload renders only the objectCardData of each wrapper.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardData
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardDataCustomStyleForCollection

public val ItemPadding: Float = 16f



@Composable
public fun ObjectCardRow(
    items: ArrayList<ObjectCardDataCustomStyleForCollection>
)
{
    // Dividing display pixels by density gives the width in dp. For example, 1080 px at density
    // 2.625 is about 411.4 dp.
    val availableWidth =
        LocalContext.current.resources.displayMetrics.widthPixels / LocalDensity.current.density
    // Card width is the screen width minus 2 × 16 dp of padding minus 32 dp of spacing. At 411.4
    // dp that is 347.4 dp, so in a screen-wide row the next card starts at 379.4 dp, after the 16
    // dp gap, and its first 32 dp stay visible.
    val cardModifier = Modifier.width(
        (availableWidth.toFloat() - (ItemPadding * 2F) - ItemSpacing).dp
    )
    LazyRow(
        modifier = Modifier,
        contentPadding = PaddingValues(
            top = ItemPadding.dp,
            bottom = ItemPadding.dp,
            start = ItemPadding.dp,
            end = ItemPadding.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(ItemPadding.dp)
    ) {
        items(items) {
            ObjectCard(
                data = it.objectCardData, modifier = cardModifier
            )
        }
    }
}


@Composable
public fun ObjectCardColumn(
    cardList: List<ObjectCardData>,
    modifier: Modifier = Modifier
)
{
    val availableWidth =
        LocalContext.current.resources.displayMetrics.widthPixels / LocalDensity.current.density
    // Only the side padding is subtracted, so each card fills the column's inner width: 411.4 − 32
    // = 379.4 dp.
    val cardModifier = Modifier.width(
        (availableWidth.toFloat() - (ItemPadding * 2F)).dp
    )

    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            top = ItemPadding.dp,
            bottom = ItemPadding.dp,
            start = ItemPadding.dp,
            end = ItemPadding.dp
        ),
        verticalArrangement = Arrangement.spacedBy(ItemPadding.dp)
    ) {
        items(cardList) { data ->
            ObjectCard(
                data = data, modifier = cardModifier
            )
        }
    }
}

@Composable
public fun ObjectCardRow(
    cardList : List<ObjectCardData>
)
{
    // Builds a new wrapper list on every composition of this overload.
    val list = ArrayList<ObjectCardDataCustomStyleForCollection>()
    for (data in cardList) {
        list.add(ObjectCardDataCustomStyleForCollection(data))
    }
    ObjectCardRow(list)
}



public val ItemSpacing: Float = 32F
