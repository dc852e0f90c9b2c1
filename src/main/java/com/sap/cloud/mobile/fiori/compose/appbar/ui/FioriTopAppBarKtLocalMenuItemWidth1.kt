package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.ui.unit.dp

/**
 * Default-value factory. The shared instance returns 24.dp.
 */
internal class FioriTopAppBarKtLocalMenuItemWidth1 : Function0<Any> {
  public override fun invoke(): Any = 24.dp

  companion object {
    @JvmField
    val instance = FioriTopAppBarKtLocalMenuItemWidth1()
  }
}
