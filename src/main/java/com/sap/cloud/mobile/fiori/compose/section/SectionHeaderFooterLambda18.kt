/*
 * Renders a column filled with the theme's section background that holds two header/footer rows.
 * The first row shows a title in the theme's header text colour. The second row has no title and
 * receives lambda17 as its button callback.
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

internal object SectionHeaderFooterLambda18 {
  @Composable
  operator fun invoke(it: Composer, changed: Int) {
    // Column stacks its children from the top in call order, each aligned to the start edge, so
    // the titled row always sits above the button row.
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
          headerText = "Header with Button at End (No Text)",
          colors = sectionHeaderFooterColors(FioriTheme.horizonAttributes.headerTextColor),
      )
      // Without headerText, this row's content comes only from the button callback.
      BuildSectionHeaderFooter(
          buttonCallback = lambda17,
      )
    }
  }
}
