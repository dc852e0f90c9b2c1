/*
 * Callback that writes scope.e.value, which must be a Number, into the toolbar's extended offset
 * and leaves offsetY untouched.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

internal class ScrollDelegateRecoverPinned2(
    val toolbarState: FioriToolbarState,
) : Function1<androidx.compose.animation.core.f_2<*, *>, Unit> {
  public override fun invoke(scope: androidx.compose.animation.core.f_2<*, *>) {
    val floatValue = (scope.e.value as Number).toFloat()
    toolbarState.updateExtendedOffset(floatValue)
  }
}
