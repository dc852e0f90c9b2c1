/*
 * Forwards the semantics receiver, together with the constraintSet captured at construction, to
 * q_2.a. It keeps no other state and returns nothing.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.o_2
import androidx.constraintlayout.compose.q_2
import kotlin.jvm.internal.Lambda

/** Semantics block of the text sample's ConstraintLayout. */
class FioriAvatarTestTextInlinedConstraintLayout1(
  @JvmField val constraintSet: o_2
) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(p1: SemanticsPropertyReceiver) {
    q_2.a(p1, constraintSet)
  }
}
