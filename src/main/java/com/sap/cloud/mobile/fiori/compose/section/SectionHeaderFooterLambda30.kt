/*
 * Shows a section header that holds two opposing actions and no title text, stacked in a column
 * under a labeling header on the theme's background color.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

internal object SectionHeaderFooterLambda30 {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.background(
                color = FioriTheme.horizonAttributes.background,
                shape = RectangleShape
            )
        ) {
            // This title-only header labels the sample and uses the theme's section header title
            // style.
            SectionHeader(
                title = "Header with Opposing Actions (No Text)",
                styles = sectionHeaderStyles(FioriTheme.horizonAttributes.sectionHeaderTitle)
            )
            // Only the two actions and opposingActions are passed, with no title, so this row
            // carries buttons alone.
            SectionHeader(
                leftAction = SectionHeaderFooterLambdas.lambda27,
                rightAction = SectionHeaderFooterLambdas.lambda29,
                opposingActions = true
            )
        }
    }
}
