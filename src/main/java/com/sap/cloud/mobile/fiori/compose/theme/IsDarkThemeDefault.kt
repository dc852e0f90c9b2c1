/*
 * Default that always returns false, so the theme is not dark.
 */
package com.sap.cloud.mobile.fiori.compose.theme

internal object IsDarkThemeDefault : () -> Boolean {
  override fun invoke(): Boolean {
    return false
  }
}
