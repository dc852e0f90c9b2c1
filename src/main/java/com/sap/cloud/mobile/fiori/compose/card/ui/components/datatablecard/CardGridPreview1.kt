/*
 * Preview of an adaptive lazy grid of eight default-styled data table cards, with columns at least
 * 300dp wide. spacing.small is used for the content padding and both gaps. Cell 0 shows data1,
 * cell 1 shows data2, and every later cell shows data3.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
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
internal fun CardGridPreview() {
    FioriTheme(isSystemInDarkTheme = false) {
        val spacing: Spacing = LocalSpacing.current
        val spacingSmall = spacing.small
        LazyVerticalGrid(
            contentPadding = PaddingValues(spacingSmall),
            horizontalArrangement = Arrangement.spacedBy(spacingSmall),
            verticalArrangement = Arrangement.spacedBy(spacingSmall),
            columns = GridCells.Adaptive(minSize = 300.dp),
        ) {
            items(8) {
                // The index chooses both data and tag. For index 5 the card shows data3 and is
                // tagged DataTableCardGridA5, so tags run from A0 to A7.
                DataTableCard(
                    data = if (it == 0) data1 else if (it == 1) data2 else data3,
                    modifier = Modifier.testTag("DataTableCardGridA$it"),
                )
            }
        }
    }
}
