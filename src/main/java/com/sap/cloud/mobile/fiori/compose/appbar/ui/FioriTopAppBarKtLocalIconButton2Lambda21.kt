package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.U
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.graphics.Color

internal class FioriTopAppBarKtLocalIconButton2Lambda21(
    val backgroundColor: Long,
    val strokeColor: U,
) : Function1<FocusStateImpl, Unit> {
  /**
   * When focused, the outline takes backgroundColor. When not focused, it resets to Color.Transparent, which
   * the draw callback reads.
   */
  public override fun invoke(focusState: FocusStateImpl) {
    val focused = focusState.b()
    if (focused) {
      strokeColor.value = Color(backgroundColor.toULong())
    } else {
      strokeColor.value = Color(Color.Transparent.toULong())
    }
  }
}
