/*
 * Renders a column filled with the theme's section background. It uses the same title as
 * SectionHeaderFooterLambda22, drawn in the theme's header text colour. Below the title is an
 * untitled row that takes lambda23 as its button callback and lambda24 as its opposing-action
 * callback, with showExtraButton turned on.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

internal object SectionHeaderFooterLambda25 {
  @Composable
  operator fun invoke(it: Composer, changed: Int) {
    // Children stack from the top in call order and align to the start edge, so the title row
    // renders above the action row.
    Column(
        modifier =
            Modifier.background(
                FioriTheme.horizonAttributes.sectionBackground,
                RectangleShape,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
      BuildSectionHeaderFooter(
          headerText = "Header with Opposing Actions (No Text)",
          colors = sectionHeaderFooterColors(FioriTheme.horizonAttributes.headerTextColor),
      )
      // Without headerText, this row shows only what the two callbacks and the showExtraButton
      // flag supply.
      BuildSectionHeaderFooter(
          buttonCallback = lambda23,
          opposingActionCallback = lambda24,
          showExtraButton = true,
      )
    }
  }
}
