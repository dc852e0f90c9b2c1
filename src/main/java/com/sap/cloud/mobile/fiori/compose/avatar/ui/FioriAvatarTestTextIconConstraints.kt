package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.constraintlayout.compose.b_2
import androidx.constraintlayout.compose.c_2
import androidx.constraintlayout.compose.e_2
import kotlin.jvm.internal.Lambda

/** Constraints of the icon in the text sample, linked to the avatar box. */
internal class FioriAvatarTestTextIconConstraints(
  @JvmField val boxRef: c_2
) : Lambda<Unit>(1), (b_2) -> Unit {
  /**
   * The margin is reduced from a 50 x 50 box, so it must change if the box size changes.
   */
  override fun invoke(p1: b_2) {
    // Margin derived from the diagonal of the 50 x 50 box
    val diagonal = Math.sqrt(5000.0)
    val side = 50.0
    val two = 2.0
    // diagonal is 50·√2 ≈ 70.71, so overhang is (70.71 − 50) / 2 ≈ 10.36.
    val overhang = (diagonal - side) / two
    // offset is overhang / √2 ≈ 7.32.
    val offset = Math.sqrt(overhang * overhang / two)
    val box = boxRef
    // margin is 50 − 7.32 − 5 ≈ 37.68, and both links below use it.
    val margin = (side - offset - 5).toFloat()
    androidx.constraintlayout.compose.h_2.c(p1.d, box.b, margin, 4)
    val boxAnchor: e_2 = box.c
    androidx.constraintlayout.compose.h_2.b(p1.e, boxAnchor, margin, 4)
  }
}
