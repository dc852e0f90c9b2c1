/*
 * Composable lambda type over a Composer and changed flags; its invoke reads neither argument.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.Composer

internal class FioriTopAppBarKtLocalFioriAvatarSystem2 protected constructor() : Function2<Composer, Int, Unit> {
  public override fun invoke(composer: Composer, changed: Int) {
    throw NullPointerException()
  }
}
