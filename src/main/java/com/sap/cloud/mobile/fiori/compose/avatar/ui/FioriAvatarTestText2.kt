/*
 * Builds the text sample's ConstraintLayout. It fetches or creates a measurer, a scope and a false
 * MutableState from three composer slots, then passes them to h_2.d to get a measure policy and a
 * callback. The same measurer goes to the semantics block and the scope goes to the content
 * lambda, so both work on one instance. Afterwards it gives a new copy of itself holding
 * updatedChanged to the object from composer.t().
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.U
import androidx.compose.runtime.h_2
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import androidx.compose.ui.layout.L_2
import androidx.compose.ui.layout.q_2
import androidx.compose.ui.n_2
import androidx.constraintlayout.compose.k_2
import androidx.constraintlayout.compose.o_2
import kotlin.jvm.internal.Lambda

/** Restartable body of the text sample, laid out in a ConstraintLayout. */
internal class FioriAvatarTestText2(
  @JvmField val changed: Int
) : Lambda<Unit>(2), (i, Int) -> Unit {
  override fun invoke(p1: i, p2: Int) {
    val updatedChanged = androidx.compose.runtime.c_2.f0(changed or 1)
    val composer = p1 as m_2
    composer.X(1334698864)
    if (updatedChanged == 0 && composer.B()) {
      composer.P()
    }
    else {
      composer.W(-270267587)
      val modifier = n_2.a
      composer.W(-3687241)
      // Each slot read follows one pattern: a value identical to h_2.a is replaced by a new
      // object, which is passed to composer.f0, and any other value is reused as it is.
      var measurerSlot = composer.L()
      val empty: O_2 = h_2.a
      if (measurerSlot === empty) {
        measurerSlot = o_2()
        composer.f0(measurerSlot)
      }
      composer.p(false)
      val measurer = measurerSlot as o_2
      composer.W(-3687241)
      var scopeSlot = composer.L()
      if (scopeSlot === empty) {
        scopeSlot = k_2()
        composer.f0(scopeSlot)
      }
      composer.p(false)
      val constraintScope = scopeSlot as k_2
      composer.W(-3687241)
      var stateSlot = composer.L()
      if (stateSlot === empty) {
        // The state begins as false and uses structural equality, so writing an equal value counts
        // as no change.
        stateSlot = mutableStateOf(false, structuralEqualityPolicy())
        composer.f0(stateSlot)
      }
      composer.p(false)
      // The pair's first element is cast to the measure policy and its second to the callback
      // handed to the content lambda; a different element type makes these casts throw.
      val pair = androidx.constraintlayout.compose.h_2.d(constraintScope, stateSlot as U, measurer, composer)
      val measurePolicy = pair.first as L_2
      @Suppress("UNCHECKED_CAST")
      val layoutCallback = pair.second as () -> Unit
      q_2.a(androidx.compose.ui.semantics.o_2.c(modifier, false,
        FioriAvatarTestTextInlinedConstraintLayout1(measurer)),
        androidx.compose.runtime.internal.b_2.b(-819894182, composer,
          FioriAvatarTestTextInlinedConstraintLayout2(constraintScope, layoutCallback)), measurePolicy, composer, 48)
      composer.p(false)
    }
    // This runs after both branches, so a fresh copy is stored even when the body was skipped.
    val restartScope = composer.t()
    if (restartScope != null) {
      restartScope.d = FioriAvatarTestText2(updatedChanged)
    }
  }
}
