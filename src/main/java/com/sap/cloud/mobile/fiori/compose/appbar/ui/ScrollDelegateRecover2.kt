/*
 * Callback that copies scope.e.value into both the toolbar's primary offset and delegate.offsetY.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

internal class ScrollDelegateRecover2(
    val delegate: ScrollDelegate,
) : Function1<androidx.compose.animation.core.f_2<*, *>, Unit> {
  public override fun invoke(scope: androidx.compose.animation.core.f_2<*, *>) {
    val toolbarState = delegate.toolbarState
    val animatedValue = scope.e
    toolbarState.updatePrimaryOffset((animatedValue.value as Number).toFloat())
    // The Int conversion truncates toward zero, so -12.7 becomes -12 and 8.9 becomes 8.
    delegate.offsetY.value = (animatedValue.value as Number).toFloat().toInt()
  }
}
