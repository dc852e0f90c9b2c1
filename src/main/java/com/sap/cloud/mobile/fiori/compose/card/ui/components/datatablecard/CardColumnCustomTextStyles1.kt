/*
 * Preview of three data table cards in a padded column that scrolls vertically, each overriding
 * different slots of DataTableCard.TextStyle with theme typography. Card A sets only the primary
 * title to h6. Card B sets the primary supportingText2 and the secondary supportingText1 to h6.
 * Card C pairs a subtitle2 primary title with an h6 primary supportingText2. All slots not named
 * keep their TextStyles defaults.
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
internal fun CardColumnCustomTextStyles() {
    FioriTheme {
        // spacing.small drives both the outer padding and the gap between cards, so changing it
        // alters both.
        val spacing: Spacing = LocalSpacing.current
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
            //custom text styles
            DataTableCard(
                data = data1,
                modifier = Modifier.testTag("DataTableCardColumnCustomTextStylesA"),
                textStyles = DataTableCard.TextStyle(primary = DataTableCard.TextStyle.TextStyles(title = FioriTheme.typography.h6)),
            )
            // Card B overrides one slot in each of the primary and secondary groups, so both
            // groups can be compared on one card.
            DataTableCard(
                data = data2,
                modifier = Modifier.testTag("DataTableCardColumnCustomTextStylesB"),
                textStyles = DataTableCard.TextStyle(
                    primary = DataTableCard.TextStyle.TextStyles(supportingText2 = FioriTheme.typography.h6),
                    secondary = DataTableCard.TextStyle.TextStyles(supportingText1 = FioriTheme.typography.h6),
                ),
            )
            // Card C sets two primary slots together and passes no secondary group, so secondary
            // stays at its DataTableCard.TextStyle default.
            DataTableCard(
                data = data3,
                modifier = Modifier.testTag("DataTableCardColumnCustomTextStylesC"),
                textStyles = DataTableCard.TextStyle(
                    primary = DataTableCard.TextStyle.TextStyles(
                        title = FioriTheme.typography.subtitle2,
                        supportingText2 = FioriTheme.typography.h6,
                    ),
                ),
            )
        }
    }
}
