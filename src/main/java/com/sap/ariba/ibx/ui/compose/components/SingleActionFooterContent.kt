/*
 * Composable body for a single-button footer: unless the skip test holds, it wraps text in a
 * ButtonConfig and hands it with modifier, enabled and onClick to s_2.c.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.button.ui.s_2

class SingleActionFooterContent(
    private val text: String,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val onClick: () -> Unit
) : (Composer, Int) -> Unit {

  override fun invoke(composer: Composer, changed: Int) {
    // Skip when the inputs did not change and the composer allows skipping
    if ((changed and 0xb) == 2 && (composer as m_2).B()) {
      composer.P()
    } else {
      val buttonConfig = ButtonConfig(text)
      s_2.c(
          modifier,
          buttonConfig,
          enabled,
          null,
          null,
          null,
          null,
          null,
          onClick,
          composer,
          0,
          248)
    }
  }
}
