/*
 * Default supplier that returns a new ThemeHolder built from null on each call.
 */
package com.sap.cloud.mobile.fiori.compose.theme

internal object CustomizedHorizonAttributesDefault : () -> ThemeHolder {
  override fun invoke(): ThemeHolder {
    return ThemeHolder(null)
  }
}
