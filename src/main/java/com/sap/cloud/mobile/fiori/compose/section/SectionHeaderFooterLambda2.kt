/*
 * Renders a column filled with the theme's section background that holds two header/footer rows.
 * The first row shows "Simple Header with Button" in the theme's header text colour. The second
 * row is titled "Header" and takes lambda1 as its opposing-action callback.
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

internal object SectionHeaderFooterLambda2 {
  @Composable
  operator fun invoke(it: Composer, changed: Int) {
    // Children stack from the top in call order and align to the start edge, so the title row sits
    // above the action row.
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
          headerText = "Simple Header with Button",
          colors = sectionHeaderFooterColors(FioriTheme.horizonAttributes.headerTextColor),
      )
      // This row passes no colors argument, so it uses whatever default BuildSectionHeaderFooter
      // applies.
      BuildSectionHeaderFooter(
          headerText = "Header",
          opposingActionCallback = lambda1,
      )
    }
  }
}
