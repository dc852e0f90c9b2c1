/*
 * Marker painter whose size and drawing both throw NotImplementedError, so it must not be drawn.
 * HorizonThemeWrapper checks for it by type and substitutes a default logo.
 */
package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

class PlaceholderPainter : Painter() {
  override val intrinsicSize: Size
    get() = TODO("Not yet implemented")
  override fun DrawScope.onDraw() {
    TODO("Not yet implemented")
  }
}
