/*
 * Preview that stacks the data1, data2 and data3 cards with default colours and text styles in a
 * padded column that scrolls vertically. FioriTheme is given isSystemInDarkTheme = false, and the
 * cards are tagged DataTableCardColumnA, B and C.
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
internal fun CardColumnPreview() {
    FioriTheme(isSystemInDarkTheme = false) {
        val spacing: Spacing = LocalSpacing.current
        // fillMaxHeight is set before verticalScroll, so the scroll container takes the available
        // height and the cards scroll inside it.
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
            // No contentModel or textStyles is passed, so each card shows its defaults. The custom
            // colour and text style previews vary these same three cards.
            DataTableCard(data = data1, modifier = Modifier.testTag("DataTableCardColumnA"))
            DataTableCard(data = data2, modifier = Modifier.testTag("DataTableCardColumnB"))
            DataTableCard(data = data3, modifier = Modifier.testTag("DataTableCardColumnC"))
        }
    }
}
