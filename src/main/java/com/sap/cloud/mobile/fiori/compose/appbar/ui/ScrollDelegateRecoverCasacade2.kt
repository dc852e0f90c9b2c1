/*
 * Callback that calls scope.a() unless delegate.canceled is set, then writes scope.e.value to the
 * toolbar according to animTarget.element. PRIMARY updates the primary offset and offsetY, and
 * EXTENDED updates the extended offset and sets offsetY to 0.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import kotlin.jvm.internal.Ref

internal class ScrollDelegateRecoverCasacade2(
    val delegate: ScrollDelegate,
    val animTarget: Ref.ObjectRef<ScrollDelegate.AnimationTarget>,
    val toolbarState: FioriToolbarState,
) : Function1<androidx.compose.animation.core.f_2<*, *>, Unit> {
  public override fun invoke(scope: androidx.compose.animation.core.f_2<*, *>) {
    if (!delegate.canceled) {
      scope.a()
    }
    // The target is read anew on each call; null or any other target writes no offset.
    val target = animTarget.element
    val animatedValue = scope.e
    val offsetY = delegate.offsetY
    if (target == ScrollDelegate.AnimationTarget.PRIMARY) {
      toolbarState.updatePrimaryOffset((animatedValue.value as Number).toFloat())
      offsetY.value = (animatedValue.value as Number).toFloat().toInt()
    } else if (target == ScrollDelegate.AnimationTarget.EXTENDED) {
      toolbarState.updateExtendedOffset((animatedValue.value as Number).toFloat())
      offsetY.value = 0
    }
  }
}
