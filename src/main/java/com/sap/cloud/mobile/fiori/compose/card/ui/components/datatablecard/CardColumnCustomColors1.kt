/*
 * Preview that stacks three data table cards in a padded column that scrolls vertically, one card
 * each for data1, data2 and data3, and gives each card a different DataTableCard.ContentModel.
 * Card A overrides only the primary colours. Card B adds a secondary set with its own enabled and
 * disabled colours. Card C sets only the content backgrounds and leaves every other Colors
 * parameter at its default. Each card carries its own test tag so tests can find it.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

@Preview
@Composable
internal fun CardColumnCustomColors() {
    FioriTheme {
        // LocalSpacing.current is read inside the FioriTheme block, so it sees whatever value that
        // scope provides. Here spacing.small sets both the outer padding and the gap between
        // cards.
        val spacing: Spacing = LocalSpacing.current
        // padding comes before verticalScroll in the chain, so the inset stays fixed around the
        // scroll area instead of moving with the cards. fillMaxHeight gives the scroll container a
        // bounded height.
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
            //custom colors
            val testTagModifier = Modifier.testTag("DataTableCardColumnCustomColorsA")
            // Card A uses white for both enabled and disabled primary colours over the 0xFF9470E2
            // content background, with no secondary set.
            DataTableCard(
                data = data1,
                modifier = testTagModifier,
                contentModel = DataTableCard.ContentModel(
                    primary = Colors(
                        enabled = Color.White,
                        disabled = Color.White,
                        contentBackground = Color(0xFF9470E2),
                    ),
                ),
            )
            val testTagModifier1 = Modifier.testTag("DataTableCardColumnCustomColorsB")
            // Card B repeats card A's primary colours and adds a secondary set whose enabled and
            // disabled values are the same, so the secondary colour does not vary with state.
            DataTableCard(
                data = data2,
                modifier = testTagModifier1,
                contentModel = DataTableCard.ContentModel(
                    primary = Colors(
                        enabled = Color.White,
                        disabled = Color.White,
                        contentBackground = Color(0xFF9470E2),
                    ),
                    secondary = Colors(enabled = Color.Black, disabled = Color.Black),
                ),
            )
            val testTagModifier2 = Modifier.testTag("DataTableCardColumnCustomColorsC")
            // Card C passes only contentBackground, with a different value for secondary than for
            // primary, so enabled and disabled come from the Colors defaults.
            DataTableCard(
                data = data3,
                modifier = testTagModifier2,
                contentModel = DataTableCard.ContentModel(
                    primary = Colors(contentBackground = Color(0xFF9470E2)),
                    secondary = Colors(contentBackground = Color(0xFFDADADA)),
                ),
            )
        }
    }
}
