package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.ui.graphics.painter.Painter

data class FioriLogo(
  val painter: Painter
) {
  /**
   * Equality depends only on the painter, so logos sharing a painter compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is FioriLogo && painter == other.painter
  }

  // A tag that is always null still takes part in hashing and the text form
  override fun hashCode(): Int = painter.hashCode() * 31

  override fun toString(): String = "FioriLogo(painter=$painter, tag=null)"
}
