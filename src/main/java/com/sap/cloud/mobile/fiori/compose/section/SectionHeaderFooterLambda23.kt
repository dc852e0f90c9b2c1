/*
 * Renders a text button whose label and accessibility description are both "Button".
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.sap.cloud.mobile.fiori.compose.button.ui.textButton
import button.ButtonConfig

internal object SectionHeaderFooterLambda23 {
  @Composable
  operator fun invoke(it: Composer, changed: Int) {
    // Clicking it calls SectionHeaderFooterLambda23Action, whose body is empty, so a press changes
    // nothing.
    textButton(
        model = ButtonConfig(label = "Button", contentDescription = "Button"),
        action = SectionHeaderFooterLambda23Action::invoke,
    )
  }
}
