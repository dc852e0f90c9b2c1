package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.constraintlayout.compose.b_2
import kotlin.jvm.internal.Lambda

/** Constraints of the avatar box in the text sample; it keeps its default placement. */
internal class FioriAvatarTestTextBoxConstraints : Lambda<Unit>(1), (b_2) -> Unit {
  /**
   * The block sets nothing, so the box keeps its default placement.
   */
  override fun invoke(p1: b_2) {
  }

  /**
   * A single shared instance serves every use.
   */
  companion object {
    @JvmField
    val instance = FioriAvatarTestTextBoxConstraints()
  }
}
