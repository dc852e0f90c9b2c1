/*
 * Renders a column filled with the theme's section background that holds two header/footer rows.
 * The first row is a title drawn in the theme's header text colour. The second row has no title
 * and takes lambda19 as its button callback and lambda21 as its opposing-action callback, with
 * showExtraButton turned on.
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

internal object SectionHeaderFooterLambda22 {
  @Composable
  operator fun invoke(it: Composer, changed: Int) {
    // Children stack from the top in call order, so the title row always renders above the row of
    // actions.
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
      // No headerText is given here, so this row's content comes only from the two callbacks and
      // the showExtraButton flag.
      BuildSectionHeaderFooter(
          buttonCallback = lambda19,
          opposingActionCallback = lambda21,
          showExtraButton = true,
      )
    }
  }
}
