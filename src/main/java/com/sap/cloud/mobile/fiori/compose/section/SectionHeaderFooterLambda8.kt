/*
 * Shows a minimal pair of section headers in a top-aligned column on the theme background, one
 * styled and one not, so their looks can be compared side by side.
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
fun SectionHeaderFooterLambda8() {
    Column(modifier = Modifier.background(FioriTheme.horizonAttributes.backgroundColor, RectangleShape), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start)
    {
        val style = defaultSectionStyle(FioriTheme.horizonAttributes.sectionHeaderColor)
        SectionHeader(text = "Simple Header", style = style)
        // Passing only text leaves every other SectionHeader parameter at its default.
        SectionHeader(text = "Header")
    }
}
