/*
 * Renders a sample of two section rows stacked in a column painted with the theme's horizon
 * background. The first row carries only a title label styled with the header color. The second
 * row has a label plus leading and trailing content taken from SectionHeaderFooterLambdas.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

object SectionHeaderFooterLambda53 {
    @JvmStatic
    @Composable
    operator fun invoke() {
            // Top arrangement and start alignment place the rows from the top-left corner, in the
            // order they are called.
            Column(
                modifier = Modifier
                    .background(
                        color = FioriTheme.horizonAttributes.background,
                        shape = RectangleShape
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) { 
                SectionHeaderFooter(
                    headerLabel = "Header with Two Buttons at Start",
                    style = sectionStyle(FioriTheme.horizonAttributes.headerColor),
                )
                // No style is passed here, so this row takes SectionHeaderFooter's default style.
                // Both content flags are set to true to match the two content values.
                SectionHeaderFooter(
                    headerLabel = "Short text on end",
                    
                    leadingContent = SectionHeaderFooterLambdas.lambda50,
                    trailingContent = SectionHeaderFooterLambdas.lambda52,
                    hasLeadingContent = true,
                    hasTrailingContent = true,
                )
            }
     }
    
}
