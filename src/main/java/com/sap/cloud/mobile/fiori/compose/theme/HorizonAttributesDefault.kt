/*
 * Default supplier that returns a new ColorAttributes built on LightHorizonColors on each call.
 */
package com.sap.cloud.mobile.fiori.compose.theme

internal object HorizonAttributesDefault : () -> ColorAttributes {
  override fun invoke(): ColorAttributes {
    return ColorAttributes(LightHorizonColors)
  }
}
