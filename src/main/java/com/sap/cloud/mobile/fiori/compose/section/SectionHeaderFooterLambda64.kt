/*
 * Renders a Column, with the theme's background color, holding two section headers. The first is a
 * short title styled from the theme's section header color. The second is a long, multi-line title
 * with one end button from SectionHeaderFooterLambda63.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

internal object SectionHeaderFooterLambda64 {
    val instance: @Composable () -> Unit = {
        Column(modifier = Modifier.background(color = FioriTheme.horizonAttributes.backgroundColor, shape = RectangleShape)) {
            // Only the first header receives this style; the second header is called without
            // sectionStyle.
            val sectionStyle = defaultSectionStyle(FioriTheme.horizonAttributes.sectionHeaderColor)
            SectionHeaderFooter("Header with Long Text and Button at End", sectionStyle = sectionStyle)
            SectionHeaderFooter("Header with long text that may wrap to multiple lines, this is not recommended but it is shown in this demo for visual observation. Go Fiori!",
                    endActionButton1 = SectionHeaderFooterLambda63.instance)
        }
    }
}
