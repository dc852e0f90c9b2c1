/*
 * Compose content lambda that, unless the composer lets it skip, calls s_2.i with the no-op
 * SectionHeaderFooterLambda15Action and a_2.n.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.runtime.Composer
import com.sap.cloud.mobile.fiori.compose.button.ui.s_2

internal val SectionHeaderFooterLambda15: (Composer, Int) -> Unit = { composer, changed ->
  if((changed and 0xb) == 2 && composer.skipping) {
    composer.skipToGroupEnd()
  }
  else {
    s_2.i(null, SectionHeaderFooterLambda15Action, false, null, null, null, null, null,
        a_2.n, composer, 805306752, 507)
  }
}
