/*
 * Composable content for an icon button. It converts 18 through dpToPx, chains a draw modifier and
 * then a focus modifier onto modifier, and passes the result with the other fields to d_2.h. Both
 * callbacks share strokeColor: FioriTopAppBarKtLocalIconButton2Lambda21 writes it from the focus
 * state, and FioriTopAppBarKtLocalIconButton2Lambda11 reads it when drawing. Each callback is
 * rebuilt only when its keyed inputs report a change or L() returns h_2.a, and the new one is
 * handed to f0.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.B0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.O_2
import androidx.compose.runtime.U
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.dpToPx

internal class FioriTopAppBarKtLocalIconButton2(
    val onClick: Function0<Unit>,
    val modifier: Modifier,
    val enabled: Boolean,
    val backgroundColor: Long,
    val colors: B0_2,
    val interactionSource: MutableInteractionSource,
    val content: androidx.compose.runtime.internal.a_2,
    val strokeColor: U,
) : Function2<Composer, Int, Unit> {
  public override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 0xb) == 2 && (composer as m_2).B()) {
      (composer as m_2).P()
    } else {
      // This pixel value is passed to FioriTopAppBarKtLocalIconButton2Lambda11 as its strokeWidth.
      val radius = dpToPx(18, composer)
      val composerImpl = composer as m_2
      composerImpl.V(434864484)
      val radiusChanged = composerImpl.c(radius)
      // The non-short-circuit or means g(enabled) still runs when c(radius) is already true.
      val invalid = radiusChanged or composerImpl.g(enabled)
      var drawBlock = composerImpl.L()
      val empty: O_2 = androidx.compose.runtime.h_2.a
      if (invalid || drawBlock === empty) {
        drawBlock = FioriTopAppBarKtLocalIconButton2Lambda11(radius, strokeColor, enabled)
        composerImpl.f0(drawBlock)
      }
      val drawLambda = drawBlock as Function1<*, *>
      composerImpl.p(false)
      val drawModifier = androidx.compose.ui.draw.f_2.f(modifier, drawLambda)
      composerImpl.V(434865015)
      val colorChanged = composerImpl.e(backgroundColor)
      var focusListener = composerImpl.L()
      if (colorChanged || focusListener === empty) {
        focusListener = FioriTopAppBarKtLocalIconButton2Lambda21(backgroundColor, strokeColor)
        composerImpl.f0(focusListener)
      }
      val focusLambda = focusListener as Function1<*, *>
      composerImpl.p(false)
      val focusModifier = androidx.compose.ui.focus.a_2.w(drawModifier, focusLambda)
      androidx.compose.material3.d_2.h(onClick, focusModifier, enabled, colors, interactionSource, content, composerImpl, 0, 0)
    }
  }
}
