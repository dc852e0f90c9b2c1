/*
 * Default supplier of a FioriLogo around a new PlaceholderPainter, which HorizonThemeWrapper
 * replaces with its own logo.
 */
package com.sap.cloud.mobile.fiori.compose.theme

internal object FioriAssetsLocalFioriLogo1 : () -> FioriLogo {
  override fun invoke(): FioriLogo {
    return FioriLogo(PlaceholderPainter())
  }
}
