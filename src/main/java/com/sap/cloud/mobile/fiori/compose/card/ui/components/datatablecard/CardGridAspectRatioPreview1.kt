/*
 * Preview of an adaptive lazy grid with two cells, where every card is created with aspectRatio =
 * .6f. The first cell holds a column of the data1, data2 and data3 cards, and the second holds a
 * lone data2 card. GridCells.Adaptive fits as many columns of at least 300dp as the width allows,
 * so the two cells stack on narrow widths and sit side by side on wide ones.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

@Preview
@Composable
internal fun CardGridAspectRatioPreview() {
    FioriTheme(isSystemInDarkTheme = false) {
        val spacing: Spacing = LocalSpacing.current
        // Example: with a 650dp content area, two 300dp-minimum columns fit, and each cell is at
        // most 325dp wide.
        LazyVerticalGrid(
            contentPadding = PaddingValues(spacing.small),
            columns = GridCells.Adaptive(minSize = 300.dp),
            verticalArrangement = Arrangement.spacedBy(spacing.small),
            horizontalArrangement = Arrangement.spacedBy(spacing.small),
        ) {
            items(2) {
                if (it == 0) {
                    // The 600dp width is only a request, because Modifier.width stays within the
                    // incoming constraints. In a narrower cell, such as the 325dp one above, the
                    // column is cut down to the cell width.
                    Column(modifier = Modifier.width(600.dp)) {
                        DataTableCard(
                            data = data1,
                            modifier = Modifier.testTag("DataTableCardGridAspectRatioA"),
                            aspectRatio = .6f,
                        )
                        DataTableCard(
                            data = data2,
                            modifier = Modifier.testTag("DataTableCardGridAspectRatioB"),
                            aspectRatio = .6f,
                        )
                        DataTableCard(
                            data = data3,
                            modifier = Modifier.testTag("DataTableCardGridAspectRatioC"),
                            aspectRatio = .6f,
                        )
                    }
                } else {
                    // This card has no test tag, so tests can reach by tag only the three cards in
                    // the first cell.
                    DataTableCard(data = data2, aspectRatio = .6f)
                }
            }
        }
    }
}
