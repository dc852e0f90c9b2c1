/*
 * Composable body that returns early through skipToGroupEnd when the masked changed flags equal 2
 * and the composer is skipping.
 */
package com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui

import R.h_2
import androidx.compose.foundation.layout.v0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.f_2

internal class ExpandableKeyValueCell4_1_3 : Function2<Composer, Int, Unit> {
  override fun invoke(
    composer: Composer,
    changed: Int,
  ) {
      if ((changed and 0xb) == 2) {
          if (composer.skipping) {
              composer.skipToGroupEnd()
              return
          }
      }
      // One value feeds all three calls, so changing it changes every one together.
      val size = 24f
      f_2.b(v0_2.i(v0_2.u(Modifier, size), size), h_2.b(size))
      throw NullPointerException()
  }
}
