/*
 * Inner body of the Horizon theme. Unless the composer can skip, it may recolor the status bar
 * through a remembered StatusBarColorCallback that runs as a SideEffect. It then passes the color
 * scheme, shapes and typography to MaterialTheme around the caller's content. Each Ref's element
 * is read when this runs, not when it is built, so it sees what HorizonThemeWrapper stored there.
 */
package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlin.jvm.internal.Ref

internal class HorizonThemeContent(
  private val colorSchemeRef: Ref.ObjectRef<ColorScheme>,
  private val typographyRef: Ref.ObjectRef<Typography>,
  private val shapesRef: Ref.ObjectRef<Shapes?>,
  private val statusBarDeployment: Boolean,
  private val darkTheme: Boolean,
  private val colorsRef: Ref.ObjectRef<ColorAttributes>,
  private val systemUiController: SystemUiController,
  private val content: (Composer, Int) -> Unit
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // Nothing changed and the composer may skip
    if ((changed and 11) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      composer.startReplaceableGroup(1595366046)
      // The status bar is recolored only when status bar deployment is enabled; otherwise the system
      // bars keep their current color.
      if (statusBarDeployment) {
        // The color comes from the attributes that are current in colorsRef, which may include the
        // customized palette.
        val statusBarColor = colorsRef.element.statusBarColor as Color
        composer.startReplaceableGroup(1595366214)
        val controllerChanged = composer.changed(systemUiController)
        val invalid = composer.changed(statusBarColor.value.toLong()) or controllerChanged
        var effect = composer.rememberedValue()
        // The callback is rebuilt when the controller or the color's packed value differs from the
        // previous composition, or when nothing is remembered yet. Otherwise the earlier instance
        // is reused.
        if (invalid || effect === Composer.Empty) {
          effect = StatusBarColorCallback(systemUiController, statusBarColor)
          composer.updateRememberedValue(effect)
        }
        @Suppress("UNCHECKED_CAST")
        val sideEffect = effect as () -> Unit
        composer.endReplaceableGroup()
        // SideEffect runs the callback after each successful composition, so the bar color is set
        // outside composition itself.
        SideEffect(sideEffect, composer)
      }
      composer.endReplaceableGroup()
      // shapesRef must hold a non-null Shapes by now, or the !! throws NullPointerException.
      MaterialTheme(colorSchemeRef.element, shapesRef.element!!, typographyRef.element, content, composer, 0, 0)
    }
  }
}
