/*
 * Renders a standard icon button whose icon is drawn by lambda20.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.sap.cloud.mobile.fiori.compose.button.ui.standardIconButtonContent

internal object SectionHeaderFooterLambda21 {
  @Composable
  operator fun invoke(it: Composer, changed: Int) {
    // The action is SectionHeaderFooterLambda21Action, whose body is empty, so tapping the button
    // changes no state.
    standardIconButtonContent(
        action = SectionHeaderFooterLambda21Action::invoke,
        icon = lambda20,
    )
  }
}
