/*
 * Renders a Column, with the theme's background color, holding two section headers. The first is a
 * short styled title. The second is a long title with two long text buttons, from
 * SectionHeaderFooterLambda65 and SectionHeaderFooterLambda66, competing with the wrapping text
 * for width.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

internal object SectionHeaderFooterLambda67 {
    val instance: @Composable () -> Unit = {
        Column(modifier = Modifier.background(color = FioriTheme.horizonAttributes.backgroundColor, shape = RectangleShape)) {
            // This themed style reaches only the first header; the second header omits
            // sectionStyle.
            val sectionStyle = defaultSectionStyle(FioriTheme.horizonAttributes.sectionHeaderColor)
            SectionHeaderFooter("Header with Long Text and Two Long Buttons", sectionStyle = sectionStyle)
            // Both the title and the two button labels are long, so this layout tests the widest
            // case shown here.
            SectionHeaderFooter("Header with long text that may wrap to multiple lines, this is not recommended but it is shown in this demo for visual observation. Go Fiori!",
                    endActionButton1 = SectionHeaderFooterLambda65.instance,
                    endActionButton2 = SectionHeaderFooterLambda66.instance)
        }
    }
}
