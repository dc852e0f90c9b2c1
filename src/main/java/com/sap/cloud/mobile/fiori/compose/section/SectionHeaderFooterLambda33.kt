/*
 * Shows a section header with a title and two opposing text-button actions, placed below a
 * labeling header on the theme's background color.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

internal object SectionHeaderFooterLambda33 {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.background(
                color = FioriTheme.horizonAttributes.background,
                shape = RectangleShape
            )
        ) {
            // This labeling header sits above the sample and uses the theme's section header title
            // style.
            SectionHeader(
                title = "Header with Opposing Actions",
                styles = sectionHeaderStyles(FioriTheme.horizonAttributes.sectionHeaderTitle)
            )
            // Unlike the Lambda30 sample, this header also passes a title alongside the opposing
            // actions.
            SectionHeader(
                title = "Header",
                leftAction = SectionHeaderFooterLambdas.lambda31,
                rightAction = SectionHeaderFooterLambdas.lambda32,
                opposingActions = true
            )
        }
    }
}
