/*
 * Shows a list of styled card entries in one of two layouts, chosen by the first entry's
 * isAspectRatio flag: an adaptive lazy grid, or a staggered grid hosted inside a lazy column. Both
 * branches hand each entry's data to DataTableCard with its colours and text styles, substituting
 * DataTableCardDefaults values when they are null. Every card is tagged DataTableCardGrid plus its
 * index.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardDataCustomStyleForCollection

@Composable
internal fun DataTableCardGrid(
    items: ArrayList<DataTableCardDataCustomStyleForCollection>,
    modifier: Modifier = Modifier,
) {
    // cellWidth feeds only the staggered branch, while the lazy grid passes its own 450dp literal.
    // The two must be changed together to keep matching widths.
    val cellWidth = 450.dp
    // Only the first item picks the layout for the whole list, as in DataTableCardGridContent:
    // aspect-ratio cards take the lazy grid, other cards (and an empty list) the staggered grid.
    if (items.isNotEmpty() && items[0].data.isAspectRatio) {
        // Example: entries flagged true, false, false all land in this grid, in cells at least
        // 450dp wide. The caller's modifier and the DataTableCardGrid tag go on the grid itself,
        // and each card gets a fresh Modifier carrying only its index tag.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(450.dp),
            modifier = modifier.testTag("DataTableCardGrid"),
            contentPadding = PaddingValues(LocalSpacing.current.small),
            horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.small),
            verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.small),
            content = {
                items(
                    count = items.size,
                    itemContent = {
                        val itemData = items[it]
                        val card = itemData.data
                        val testTagModifier = Modifier.testTag("DataTableCardGrid$it")
                        DataTableCard(
                            card,
                            testTagModifier,
                            itemData.colors ?: DataTableCardDefaults.textColors(),
                            itemData.textStyles ?: DataTableCardDefaults.textStyles(),
                        )
                    },
                )
            },
        )
    } else {
        // This LazyColumn supplies scrolling, padding and spacing for the staggered branch. An
        // empty list also ends up here and shows an empty staggered grid.
        LazyColumn(
            contentPadding = PaddingValues(LocalSpacing.current.small),
            verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.small),
        ) {
            // All cards live in one LazyColumn item, so they are composed together rather than one
            // by one as they scroll into view.
            item {
                StaggeredVerticalGrid(
                    maxColumnWidth = cellWidth,
                ) {
                    items.forEachIndexed { index, itemData ->
                        val card = itemData.data
                        // Unlike the lazy grid branch, here the caller's modifier goes on every
                        // card, so anything it sets repeats per card.
                        val testTagModifier = modifier.testTag("DataTableCardGrid$index")
                        DataTableCard(
                            card,
                            testTagModifier,
                            itemData.colors ?: DataTableCardDefaults.textColors(),
                            itemData.textStyles ?: DataTableCardDefaults.textStyles(),
                        )
                    }
                }
            }
        }
    }
}
