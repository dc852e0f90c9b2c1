/*
 * Draw callback that calls scope.b() first. It then passes the current strokeColor, strokeWidth
 * and an h_2 built from scope.a.a() to d_2.j0, and makes a second j0 call only when enabled is
 * false.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.U
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.C_2

internal class FioriTopAppBarKtLocalIconButton2Lambda11(
    val strokeWidth: Float,
    val strokeColor: U,
    val enabled: Boolean,
) : Function1<C_2, Unit> {
  public override fun invoke(scope: C_2) {
    scope.b()
    // strokeColor is read anew on every call, so the latest value written to it is the one drawn.
    val color = (strokeColor.value as Color).a
    // The first h_2 argument is twice scope.a.a(), so 2.5 gives 5.0.
    val stroke = androidx.compose.ui.graphics.drawscope.h_2(scope.a.a() * 2, 0.0f, 0, 0, null, 30)
    androidx.compose.ui.graphics.drawscope.d_2.j0(scope, color, strokeWidth, 0L, stroke, 0, 108)
    if (!enabled) {
      // Half-transparent overlay while the button is not enabled
      androidx.compose.ui.graphics.drawscope.d_2.j0(scope, w_2.c(Color.White, 0.5f), 0.0f, 0L, null, 0, 126)
    }
  }
}
