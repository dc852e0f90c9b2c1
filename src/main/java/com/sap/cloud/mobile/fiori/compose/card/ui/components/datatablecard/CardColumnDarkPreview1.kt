/*
 * Dark-theme preview that stacks the data1, data2 and data3 cards with default styling in a padded
 * column that scrolls vertically. It mirrors CardColumnPreview except that FioriTheme receives
 * isSystemInDarkTheme = true and the test tags carry a Dark infix.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

@Preview
@Composable
internal fun CardColumnDarkPreview() {
    FioriTheme(isSystemInDarkTheme = true) {
        val spacing: Spacing = LocalSpacing.current

        // padding precedes verticalScroll, so the inset frames the scroll viewport rather than
        // scrolling with the cards.
        Column(
            modifier = Modifier
                .padding(spacing.small)
                .consistentWidth()
                .fillMaxHeight()
                .verticalScroll(
                    rememberScrollState()
                ),
            verticalArrangement = Arrangement.spacedBy(spacing.small),
        ) {
            // Tags end in A, B and C by position, and any test that looks these cards up depends
            // on these exact strings.
            DataTableCard(data = data1, modifier = Modifier.testTag("DataTableCardColumnDarkA"))
            DataTableCard(data = data2, modifier = Modifier.testTag("DataTableCardColumnDarkB"))
            DataTableCard(data = data3, modifier = Modifier.testTag("DataTableCardColumnDarkC"))
        }
    }
}
