/*
 * Draw callback on a C_2 scope that calls scope.b() before any other step.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.ui.node.C_2

internal class FioriTopAppBarKtLocalImageButton1Lambda11 protected constructor() : Function1<C_2, Unit> {
  public override fun invoke(scope: C_2) {
    scope.b()
    throw NullPointerException()
  }
}
