/*
 * Renders a titled sample in a column painted with the theme's horizon background. The sample is a
 * header row styled with the header color, followed by a row that holds only leading and trailing
 * content.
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

object SectionHeaderFooterLambda58 {
    @JvmStatic
    @Composable
    operator fun invoke() {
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
                    headerLabel = "Header with Two Buttons at End (No Text)",
                    style = sectionStyle(FioriTheme.horizonAttributes.headerColor),
                )
                // Unlike the matching row in SectionHeaderFooterLambda53, this one passes no
                // headerLabel and no hasLeadingContent or hasTrailingContent flags. Those
                // parameters therefore take whatever defaults SectionHeaderFooter declares. Only
                // lambda55 and lambda57 are supplied.
                SectionHeaderFooter(
                    leadingContent = SectionHeaderFooterLambdas.lambda55,
                    trailingContent = SectionHeaderFooterLambdas.lambda57,
                )
            }
     }
    
}
