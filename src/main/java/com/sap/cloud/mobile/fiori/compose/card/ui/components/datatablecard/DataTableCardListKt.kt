/*
 * Lays out a list of data table cards as a column, a horizontal row or a grid. Each public entry
 * point first wraps every card in a DataTableCardCustomStyleForCollection through toDataTableRows,
 * then hands the list to a content composable. The content composable works out the screen width
 * in dp and builds a fixed-width modifier for each item from it. The item composables receive that
 * modifier.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width as u
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardCustomStyleForCollection
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardData

/**
 * Shared dp steps for padding and gaps in the list layouts below.
 */
val SmallSpacing = 16.dp
val MediumSpacing = 24.dp
val LargeSpacing = 32.dp

@Composable
fun DataTableCardColumn(cardList: List<DataTableCardData>) {
    val items = cardList.toDataTableRows()
    DataTableCardColumnContent(items)
}

@Composable
fun DataTableCardGrid(cardList: List<DataTableCardData>) {
    val items = cardList.toDataTableRows()
    DataTableCardGridContent(items)
}

@Composable
fun DataTableCardRow(cardList: List<DataTableCardData>) {
    val items = cardList.toDataTableRows()
    DataTableCardRowContent(items)
}



@Composable
fun DataTableCardColumnContent(
    cardList: List<DataTableCardCustomStyleForCollection>,
    modifier: Modifier = Modifier
) {
    // Screen width in dp is pixels divided by density; for example, 1080 px at density 2.75 gives
    // about 392.7 dp.
    val screenWidth = (LocalContext
        .current
        .resources
        .displayMetrics
        .widthPixels / LocalDensity
        .current.density).dp
    // Holds 16 dp, which serves as the padding on all sides, the gap between items and the width
    // reduction alike.
    val mediumSpacing = SmallSpacing
    // Subtracts the 16 dp padding on both sides, so each card spans the visible width; for
    // example, 392.7 − 32 = 360.7 dp.
    val customWidth = Modifier.u(screenWidth - (2 * mediumSpacing))
    LazyColumn(
        contentPadding = PaddingValues(mediumSpacing, mediumSpacing, mediumSpacing, mediumSpacing),
        verticalArrangement = Arrangement.spacedBy(mediumSpacing),
        modifier = modifier
    ) {
        DataTableCardColumnItems(cardList, customWidth)
    }
}


@Composable
fun DataTableCardRowContent(
    items: ArrayList<DataTableCardCustomStyleForCollection>
) {
    val screenWidth = (LocalContext
        .current
        .resources
        .displayMetrics
        .widthPixels / LocalDensity
        .current.density).dp

    val horizontalContentPaddingInDp = SmallSpacing

    val borderBetweenPeeks = LargeSpacing
    // With 16 dp start padding and a 16 dp gap, the next card starts at screen width − 32 dp, so
    // its first 32 dp show at the right edge.
    val customWidth = Modifier.u(screenWidth - 2 * horizontalContentPaddingInDp - borderBetweenPeeks)

    LazyRow(
        contentPadding = PaddingValues(
            horizontalContentPaddingInDp, horizontalContentPaddingInDp,
            horizontalContentPaddingInDp, horizontalContentPaddingInDp
        ),
        horizontalArrangement = Arrangement.spacedBy(horizontalContentPaddingInDp),
        modifier = Modifier
    ) {
        DataTableCardRowItems(items, customWidth)
    }
}

@Composable
fun DataTableCardGridContent(
    items: ArrayList<DataTableCardCustomStyleForCollection>
) {
    val screenWidth = (LocalContext
        .current
        .resources
        .displayMetrics
        .widthPixels / LocalDensity
        .current.density).dp

    val spaceBetweenItems = SmallSpacing
    val numberOfColumns = 3
    val horizontalContainerPadding = MediumSpacing
    // Three columns share the width left after two 16 dp gaps and 24 dp container padding on each
    // side; a 400 dp screen gives (400 − 32 − 48) / 3 ≈ 106.7 dp per item.
    val itemWidth = (screenWidth - 2 * spaceBetweenItems - (2 * horizontalContainerPadding)) / 3
    val customWidth = Modifier.u((screenWidth - (2 * spaceBetweenItems) - (2 * horizontalContainerPadding)) / 3)


    // Only the first item picks the layout for the whole list; an empty list takes the column
    // layout.
    if (items.isNotEmpty() && items.get(0).data.isAspectRatio) {
        // default with aspect ratio
        LazyVerticalGrid(
            columns = GridCells.Fixed(numberOfColumns),
            contentPadding = PaddingValues(
                horizontalContainerPadding,
                spaceBetweenItems,
                horizontalContainerPadding,
                spaceBetweenItems
            ),
            horizontalArrangement = Arrangement.spacedBy(
                spaceBetweenItems
            ),
            verticalArrangement = Arrangement.spacedBy(spaceBetweenItems),
        ) {
            DataTableCardGridItems(items, customWidth)
        }
    } else { // default without aspect ratio
        // The end padding here is 8 dp smaller than the start padding, 16 dp against 24 dp.
        LazyColumn(
            modifier = Modifier,
            contentPadding = PaddingValues(
                horizontalContainerPadding,
                spaceBetweenItems,
                horizontalContainerPadding - 8.dp,
                spaceBetweenItems
            ),
        ) {
            DataTableCardGridItemsWithWidth(itemWidth, items, customWidth)
        }
    }
}

/**
 * Keeps the input order, one wrapper per card; an empty list gives an empty ArrayList.
 */
fun List<DataTableCardData>.toDataTableRows(): ArrayList<DataTableCardCustomStyleForCollection> {
    val rows = ArrayList<DataTableCardCustomStyleForCollection>()
    for (i in this) {
        val row = DataTableCardCustomStyleForCollection(i)
        rows.add(row)
    }
    return rows
}
