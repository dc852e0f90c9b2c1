/*
 * Fills the text sample's ConstraintLayout with two nodes. The first is a 50 by 50 box with a blue
 * border and a magenta circle background, holding the single sample avatar. The second is a small
 * black-bordered circle holding a blue-tinted image. The box uses the empty
 * FioriAvatarTestTextBoxConstraints. The icon's constraint lambda captures boxRef, which places it
 * relative to the box's anchors.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import R.h_2
import androidx.compose.foundation.layout.v0_2
import androidx.compose.material3.C0_2
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.E_2
import androidx.compose.ui.n_2
import androidx.compose.ui.node.f_2
import androidx.constraintlayout.compose.k_2
import androidx.compose.ui.res.painterResource
import com.sap.cloud.mobile.fiori.compose.objectcell.util.ObjectCellSampleData
import kotlin.jvm.internal.Lambda

/** Content of the text sample's ConstraintLayout: a circled avatar box and an icon on its edge. */
class FioriAvatarTestTextInlinedConstraintLayout2(
  @JvmField val constraintScope: k_2,
  layoutCallback: () -> Unit
) : Lambda<Unit>(2), (i, Int) -> Unit {
  override fun invoke(p1: i, p2: Int) {
    // Same mask test as in the avatar layout: p2 = 2 or 6 leads to B() being consulted, while p2 =
    // 3 goes straight to the else branch.
    if (((p2 and 0xb) xor 2) == 0 && (p1 as m_2).B()) {
      (p1 as m_2).P()
    }
    else {
      val scope = constraintScope
      scope.d()
      val scopeRef = scope.c().b as k_2
      val boxRef = scopeRef.b()
      val iconRef = scopeRef.b()
      val modifier = n_2.a
      // This size must stay in step with the side of 50 that FioriAvatarTestTextIconConstraints
      // assumes when computing its margin.
      val boxSize = 50f
      val sizedModifier = v0_2.r(modifier, boxSize, boxSize)
      val borderWidth = 1f
      val borderColor = Color.Blue
      // The border is 1 wide. The icon below reuses that width with Color.Black as its colour.
      val borderedModifier = androidx.compose.foundation.d_2.g(sizedModifier, borderWidth, borderColor, E_2.a)
      val backgroundColor = Color.Magenta
      val circleShape = h_2.a
      val boxModifier = k_2.a(androidx.compose.foundation.d_2.e(borderedModifier, backgroundColor, circleShape), boxRef,
        FioriAvatarTestTextBoxConstraints.instance)
      val alignment = Alignment.TopStart
      val boxPolicy = androidx.compose.foundation.layout.q_2.e(alignment, false)
      val composer = p1 as m_2
      // The hash is read before the box's modifier is materialized and is later compared with
      // composer.L() to decide whether it must be written.
      val boxHash = composer.P
      val boxLocals = composer.m()
      val boxMaterialized = androidx.compose.ui.a_2.c(p1, boxModifier)
      val createNode = f_2.b
      composer.Z()
      if (composer.O) {
        composer.l(createNode)
      }
      else {
        composer.i0()
      }
      val setMeasurePolicy = f_2.f
      androidx.compose.runtime.c_2.Z(p1, boxPolicy, setMeasurePolicy)
      val setLocals = f_2.e
      androidx.compose.runtime.c_2.Z(p1, boxLocals, setLocals)
      val setCompositeKeyHash = f_2.g
      if (composer.O || composer.L() != boxHash) {
        A.f_2.y(boxHash, composer, boxHash, setCompositeKeyHash)
      }
      val setModifier = f_2.d
      androidx.compose.runtime.c_2.Z(p1, boxMaterialized, setModifier)
      // The avatar is emitted between the box's setup and composer.p(true), which places it inside
      // the box node.
      FioriAvatarViews.fioriAvatar(ObjectCellSampleData.singleAvatar, modifier, null, false, null, null, null, p1, 3128, 116)
      composer.p(true)
      val iconModifier = v0_2.q(androidx.compose.foundation.d_2.g(modifier, borderWidth, Color.Black, circleShape), 10f)
      composer.V(1631572684)
      // A new constraints lambda is created when composer.f(boxRef) is true or the slot holds
      // h_2.a. Its margin works out to about 37.68: sqrt(5000) is 70.71, (70.71 - 50) / 2 is
      // 10.36, sqrt(10.36² / 2) is 7.32, and 50 - 7.32 - 5 is 37.68.
      val boxRefChanged = composer.f(boxRef)
      var iconConstraintsSlot = composer.L()
      if (boxRefChanged || iconConstraintsSlot === androidx.compose.runtime.h_2.a) {
        iconConstraintsSlot = FioriAvatarTestTextIconConstraints(boxRef)
        composer.f0(iconConstraintsSlot)
      }
      @Suppress("UNCHECKED_CAST")
      val iconConstraints = iconConstraintsSlot as (androidx.constraintlayout.compose.b_2) -> Unit
      composer.p(false)
      val iconRefModifier = k_2.a(iconModifier, iconRef, iconConstraints)
      // The icon node repeats the box's emit steps with its own hash, locals and modifier, but
      // reuses the same createNode and setter values from f_2.
      val iconPolicy = androidx.compose.foundation.layout.q_2.e(alignment, false)
      val iconHash = composer.P
      val iconLocals = composer.m()
      val iconMaterialized = androidx.compose.ui.a_2.c(p1, iconRefModifier)
      composer.Z()
      if (composer.O) {
        composer.l(createNode)
      }
      else {
        composer.i0()
      }
      androidx.compose.runtime.c_2.Z(p1, iconPolicy, setMeasurePolicy)
      androidx.compose.runtime.c_2.Z(p1, iconLocals, setLocals)
      if (composer.O || composer.L() != iconHash) {
        A.f_2.y(iconHash, composer, iconHash, setCompositeKeyHash)
      }
      androidx.compose.runtime.c_2.Z(p1, iconMaterialized, setModifier)
      // The image is tinted with borderColor, the same blue as the box border, and clipped to
      // circleShape; v0_2.q receives 8f here versus 10f for the surrounding icon node.
      C0_2.a(painterResource(2131230876), "", androidx.compose.ui.draw.f_2.b(v0_2.q(modifier, 8f), circleShape), borderColor, p1, 3128, 0)
      composer.p(true)
    }
  }
}
