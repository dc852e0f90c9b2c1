/*
 * Compose content lambda that, unless the composer lets it skip, calls s_2.k with a ButtonConfig
 * whose label and contentDescription are both "Button", plus the no-op
 * SectionHeaderFooterLambda12Action.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.runtime.Composer
import com.sap.cloud.mobile.fiori.compose.button.ui.s_2
import button.ButtonConfig

internal val SectionHeaderFooterLambda12: (Composer, Int) -> Unit = { composer, changed ->
  if((changed and 0xb) == 2 && composer.skipping) {
    composer.skipToGroupEnd()
  }
  else {
    s_2.k(null, ButtonConfig(label = "Button", contentDescription = "Button"), false, null, null, null, null, null, null,
        SectionHeaderFooterLambda12Action, composer, 805306416, 509)
  }
}
