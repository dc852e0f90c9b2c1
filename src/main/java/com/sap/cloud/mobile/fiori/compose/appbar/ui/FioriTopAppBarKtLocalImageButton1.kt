/*
 * Composable body that calls P() and returns when the changed bits pass the test below and B() is
 * true.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2

internal class FioriTopAppBarKtLocalImageButton1 protected constructor() : Function2<Composer, Int, Unit> {
  public override fun invoke(composer: Composer, changed: Int) {
    // With the 0xb mask, changed 2 or 6 passes and 3 does not.
    if ((changed and 0xb) == 2) {
      val composerImpl = composer as m_2
      if (composerImpl.B()) {
        composerImpl.P()
        return
      }
    }
    throw NullPointerException()
  }
}
