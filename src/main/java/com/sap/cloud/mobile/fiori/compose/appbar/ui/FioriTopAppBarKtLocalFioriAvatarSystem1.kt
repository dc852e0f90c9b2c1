/*
 * Composable body that calls P() and returns when the changed bits pass the test below and B() is
 * true; otherwise it builds a FioriTopAppBarKtLocalFioriAvatarSystem1Listener only when L()
 * returns h_2.a, and hands it to f0.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2

internal class FioriTopAppBarKtLocalFioriAvatarSystem1 protected constructor() : Function2<Composer, Int, Unit> {
  public override fun invoke(composer: Composer, changed: Int) {
    // The mask 0xb keeps bits 0, 1 and 3, so changed 6 gives 2 and passes, while changed 3 gives 3
    // and fails.
    if ((changed and 0xb) == 2) {
      val composerImpl = composer as m_2
      if (composerImpl.B()) {
        composerImpl.P()
        return
      }
    }
    val composerImpl = composer as m_2
    composerImpl.V(-2104997183)
    var listener = composerImpl.L()
    if (listener === androidx.compose.runtime.h_2.a) {
      listener = FioriTopAppBarKtLocalFioriAvatarSystem1Listener(null)
      composerImpl.f0(listener)
    }
    listener as Function1<*, *>
    composerImpl.p(false)
    throw NullPointerException()
  }
}
