/*
 * Renders a Column, with the theme's background color, holding two section headers. The first is a
 * plain title styled from the theme's section header color. The second is a long, wrapping title
 * with two end buttons from SectionHeaderFooterLambda60 and SectionHeaderFooterLambda61.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

internal object SectionHeaderFooterLambda62 {
    val instance: @Composable () -> Unit = {
        Column(modifier = Modifier.background(color = FioriTheme.horizonAttributes.backgroundColor, shape = RectangleShape)) {
            // The style is built once per composition and passed only to the first header; the
            // second call omits sectionStyle.
            val sectionStyle = defaultSectionStyle(FioriTheme.horizonAttributes.sectionHeaderColor)
            SectionHeaderFooter("Header with Two Buttons at End, Long Text", sectionStyle = sectionStyle)
            SectionHeaderFooter("Header with long text that may wrap to multiple lines. Go Fiori!",
                    endActionButton1 = SectionHeaderFooterLambda60.instance,
                    endActionButton2 = SectionHeaderFooterLambda61.instance)
        }
    }
}
