package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composer

// Not usable; invoking it always throws.
internal class FlowColumnComposable :
  Function2<Composer?, Int, Unit> {
  /**
   * Neither the composer nor the change flags are read before the throw.
   */
  override fun invoke(composer: Composer?, changed: Int) {
    throw NullPointerException()
  }
}
