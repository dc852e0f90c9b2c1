/*
 * Renders a Column, with the theme's background color, holding a styled title header. Below it is
 * a header titled Header whose button, from SectionHeaderFooterLambda6, is passed with
 * buttonsAtStart set to true.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

internal object SectionHeaderFooterLambda7 {
    val instance: @Composable () -> Unit = {
        Column(modifier = Modifier.background(color = FioriTheme.horizonAttributes.backgroundColor, shape = RectangleShape)) {
            val sectionStyle = defaultSectionStyle(FioriTheme.horizonAttributes.sectionHeaderColor)
            SectionHeaderFooter("Simple Header with Button At Start", sectionStyle = sectionStyle)
            // The button still goes through endActionButton1; only the buttonsAtStart flag differs
            // from the samples that show end buttons.
            SectionHeaderFooter("Header", endActionButton1 = SectionHeaderFooterLambda6.instance,
                    buttonsAtStart = true)
        }
    }
}
