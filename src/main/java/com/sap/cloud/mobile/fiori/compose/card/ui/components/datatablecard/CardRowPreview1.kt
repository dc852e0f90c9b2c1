/*
 * Preview of a row that scrolls horizontally, holding three default-styled cards for data1, data2
 * and data3, each fixed at 300dp wide and filling the row's height. Card A is nested in an inner
 * Row and also carries wrapContentHeight. Cards B and C sit directly in the scrolling row, so both
 * arrangements appear next to each other.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

@Preview
@Composable
internal fun CardRowPreview() {
    FioriTheme(isSystemInDarkTheme = false) {
        val spacing: Spacing = LocalSpacing.current
        // horizontalScroll measures the row's children with unbounded width, which is why each
        // card needs an explicit width. padding sits before the scroll, so it stays put while the
        // cards move.
        Row(
            modifier = Modifier
                .padding(spacing.small)
                .fillMaxWidth()
                .horizontalScroll(
                    rememberScrollState()
                ),
            horizontalArrangement = Arrangement.spacedBy(spacing.small),
        ) {
            // fillMaxHeight on this wrapper gives card A's own fillMaxHeight the row's height to
            // fill.
            Row(Modifier.fillMaxHeight()) {
                DataTableCard(
                    data = data1,
                    modifier = Modifier
                        .wrapContentHeight()
                        .width(300.dp)
                        .fillMaxHeight()
                        .testTag("DataTableCardRowA"),
                )
            }
            // Cards B and C use the same 300dp width and fillMaxHeight as card A but skip the
            // wrapper and wrapContentHeight.
            DataTableCard(
                data = data2,
                modifier = Modifier.width(300.dp).fillMaxHeight()
                    .testTag("DataTableCardRowB"),
            )
            DataTableCard(
                data = data3,
                modifier = Modifier.width(300.dp).fillMaxHeight()
                    .testTag("DataTableCardRowC"),
            )
        }
    }
}
