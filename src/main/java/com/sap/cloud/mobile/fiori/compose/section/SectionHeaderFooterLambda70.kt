/*
 * Draws a demo column on the theme background that stacks two section headers: a short one with an
 * explicit style, then a long one that wraps and has actions on both sides.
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

@Composable
fun SectionHeaderFooterLambda70() {
    Column(modifier = Modifier.background(FioriTheme.horizonAttributes.backgroundColor, RectangleShape), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start)
    {
        // The style is built once and applied only to the first header.
        val style = defaultSectionStyle(FioriTheme.horizonAttributes.sectionHeaderColor)
        SectionHeader(text = "Opposing Actions Extreme Edge Case", style = style)
        // Because no style is passed, this header uses SectionHeader's own default, and wrap =
        // true lets the long text break across several lines.
        SectionHeader(
            text = "Header with long text that may wrap to multiple lines, this is not recommended but it is shown in this demo for visual observation. Go Fiori!",
            leadingAction = SectionHeaderFooterLambdas.lambda68,
            trailingAction = SectionHeaderFooterLambdas.lambda69,
            wrap = true
        )
    }
}
