package com.sap.cloud.mobile.fiori.compose.appbar.ui

/**
 * Default-value factory. The shared instance returns v0.e_2 applied to 24.
 */
internal class FioriTopAppBarKtLocalMenuItemWidth1 : Function0<Any> {
  public override fun invoke(): Any = v0.e_2(24)

  companion object {
    @JvmField
    val instance = FioriTopAppBarKtLocalMenuItemWidth1()
  }
}
