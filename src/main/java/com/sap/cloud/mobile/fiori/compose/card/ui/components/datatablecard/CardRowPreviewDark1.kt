/*
 * Dark-theme preview of a row that scrolls horizontally, holding the data1, data2 and data3 cards,
 * each 300dp wide and filling the row's height. FioriTheme is given isSystemInDarkTheme = true.
 * Unlike the light row preview, every card sits directly in the row, with no wrapper and no
 * wrapContentHeight.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

@Preview
@Composable
internal fun CardRowPreviewDark() {
    FioriTheme(isSystemInDarkTheme = true) {
        val spacing: Spacing = LocalSpacing.current
        // With horizontalScroll the children are measured without a width bound, so the 300dp
        // widths below fix each card's size. spacing.small gives both the padding and the gap.
        Row(
            modifier = Modifier
                .padding(spacing.small)
                .fillMaxWidth()
                .horizontalScroll(
                    rememberScrollState()
                ),
            horizontalArrangement = Arrangement.spacedBy(spacing.small),
        ) {
            // Width is set before fillMaxHeight and the tag comes last. Tags end in A, B and C,
            // and tests use them to find each card.
            DataTableCard(
                data = data1,
                modifier = Modifier.width(300.dp).fillMaxHeight()
                    .testTag("DataTableCardRowDarkA"),
            )
            DataTableCard(
                data = data2,
                modifier = Modifier.width(300.dp).fillMaxHeight()
                    .testTag("DataTableCardRowDarkB"),
            )
            DataTableCard(
                data = data3,
                modifier = Modifier.width(300.dp).fillMaxHeight()
                    .testTag("DataTableCardRowDarkC"),
            )
        }
    }
}
