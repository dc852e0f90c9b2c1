/*
 * Side-effect callback that sets the status bar to its stored color, with dark icons when the
 * luminance is above 0.5. HorizonThemeContent remembers this callback and runs it.
 */
package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import com.google.accompanist.systemuicontroller.SystemUiController

internal class StatusBarColorCallback(
  private val systemUiController: SystemUiController,
  private val statusBarColor: Color
) : () -> Unit {
  override fun invoke() {
    // Light status bar colors get dark icons
    val isDark: Boolean = (statusBarColor.luminance() > 0.5f)
    systemUiController.setStatusBarColor(statusBarColor, isDark)
  }
}
