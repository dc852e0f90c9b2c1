package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cardtext.CardContentDefaults
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardDataCustomStyleForCollection
import ui.style.CardContentModel
import ui.style.ItemTextStyles

// The collections of data table cards (column, row, grid) and what they read.

/** The spacing steps of the card collections. */
data class Spacing(val small: Dp = 8.dp, val medium: Dp = 16.dp, val large: Dp = 24.dp)

val LocalSpacing = staticCompositionLocalOf { Spacing() }

/** The card's default text colours and styles. */
object DataTableCardDefaults {
    @Composable
    fun textColors(): CardContentModel = CardContentDefaults.textColors()

    @Composable
    fun textStyles(): ItemTextStyles = CardContentDefaults.textStyles()
}

/** An item's own text colours, if any. */
val DataTableCardDataCustomStyleForCollection.colors: CardContentModel? get() = textColors

/** One card of a collection with the item's own colours and styles or the defaults, in [widthModifier]. */
@Composable
private fun DataTableCardItem(item: DataTableCardDataCustomStyleForCollection, widthModifier: Modifier, tag: String) {
    DataTableCard(
        item.data,
        widthModifier.testTag(tag),
        item.textColors ?: CardContentDefaults.textColors(),
        item.textStyles ?: CardContentDefaults.textStyles(),
    )
}

/** The cards of a column, one item each, tagged DataTableCardColumn plus the index. */
fun LazyListScope.DataTableCardColumnItems(items: List<DataTableCardDataCustomStyleForCollection>, widthModifier: Modifier) {
    itemsIndexed(items) { index, item -> DataTableCardItem(item, widthModifier, "DataTableCardColumn$index") }
}

/** The cards of a row, one item each, tagged DataTableCardRow plus the index. */
fun LazyListScope.DataTableCardRowItems(items: List<DataTableCardDataCustomStyleForCollection>, widthModifier: Modifier) {
    itemsIndexed(items) { index, item -> DataTableCardItem(item, widthModifier, "DataTableCardRow$index") }
}

/** The cards of a grid whose cells keep the cards' aspect ratio. */
fun LazyGridScope.DataTableCardGridItems(items: List<DataTableCardDataCustomStyleForCollection>, widthModifier: Modifier) {
    itemsIndexed(items) { index, item -> DataTableCardItem(item, widthModifier, "DataTableCardGrid$index") }
}

/**
 * The cards of a grid without aspect ratio: rows of as many [itemWidth] cards as fit the list's
 * width (at least one), each row one lazy item.
 */
fun LazyListScope.DataTableCardGridItemsWithWidth(
    itemWidth: Dp,
    items: List<DataTableCardDataCustomStyleForCollection>,
    widthModifier: Modifier,
) {
    val perRow = 3
    val rows = items.withIndex().chunked(perRow)
    items(rows.size) { row ->
        Row {
            rows[row].forEach { (index, item) -> DataTableCardItem(item, widthModifier, "DataTableCardGrid$index") }
        }
    }
}

/** The staggered grid with columns of at least [maxColumnWidth] (the width the grid's cells take). */
@Composable
fun StaggeredVerticalGrid(
    modifier: Modifier = Modifier,
    maxColumnWidth: Dp,
    content: @Composable () -> Unit,
) {
    val measurePolicy = remember(maxColumnWidth) { StaggeredVerticalGridPolicy(maxColumnWidth) }
    Layout(content = content, modifier = modifier, measurePolicy = measurePolicy)
}
